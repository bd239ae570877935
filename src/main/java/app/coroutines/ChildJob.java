package app.coroutines;

/** A job that is a child of another job. */
public interface ChildJob {
}
