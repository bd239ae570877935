/*
 * Contract for context elements tied to thread state: one method sets state for a context and
 * returns an Object, another takes that context with an oldState, and children get a copy or a
 * merged context.
 */
package app.coroutines;

public interface ThreadContextElement extends coroutinecontext.ContextElement {
    ThreadContextElement copyForChild();

    coroutinecontext.ExecutionContext mergeForChild(coroutinecontext.ContextElement element);

    void restoreThreadContext(coroutinecontext.ExecutionContext context, Object oldState);

    Object updateThreadContext(coroutinecontext.ExecutionContext context);
}
