package base;

/** Common base of the thread helpers. */
public abstract class BaseRunner {
}
