package loading;

/** Hears how a background metadata load ended. */
public abstract class LoadCallback {
    public abstract void onFailed(Throwable throwable);
}
