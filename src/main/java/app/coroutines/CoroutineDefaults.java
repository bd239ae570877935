/*
 * Abstract dispatcher base whose only addition is a public constant set to 0.
 */
package app.coroutines;

public abstract class CoroutineDefaults extends DispatcherBase {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }
}
