package ads;

/**
 * Empty companion object of MyFirebaseWorker.
 */
public final class WorkerCompanion {
}
