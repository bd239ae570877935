/*
 * Child handle whose onChildCancelled returns false for every cause passed in.
 */
package app.coroutines;

public final class NonCancellableChildHandle extends ChildHandleNode {
    public NonCancellableChildHandle(ChildJob childJob) {
        super(childJob);
    }

    @Override
    public final boolean onChildCancelled(Throwable th) {
        return false;
    }
}
