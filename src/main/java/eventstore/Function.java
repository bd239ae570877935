package eventstore;

/** A step run on a database or a cursor. */
public interface Function {
    /**
     * The input is a SQLiteDatabase or a Cursor, depending on the caller, and implementations cast
     * it.
     */
    Object apply(Object input);
}
