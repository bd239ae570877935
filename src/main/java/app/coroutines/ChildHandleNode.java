package app.coroutines;

/** Ties a child job to its parent. */
public class ChildHandleNode {
    public final ChildJob childJob;

    public ChildHandleNode(ChildJob childJob) {
        this.childJob = childJob;
    }

    /** True when the parent takes the child's cancellation as its own, as a regular parent does. */
    public boolean onChildCancelled(Throwable cause) {
        // Always true, so this node never declines a child's cancellation.
        return true;
    }
}
