package app.proto;

/**
 * Serialization function handed to a registration; index 28 is the AES-CMAC parameters
 * serializer and 29 the AES-CMAC parameters parser.
 */
public final class ParserFactory {
    /**
     * Selects the role; 28 and 29 are the values named above.
     */
    public final int index;

    public ParserFactory(int index) {
        this.index = index;
    }
}
