package coroutinecontext;

/** One element of a coroutine context. */
public interface ContextElement {
}
