// Stand-in for androidx.work.OneTimeWorkRequest (androidx.work is not served): the worker class to run once.
package androidx.work;

public final class OneTimeWorkRequest {
    final Class<? extends Worker> workerClass;

    private OneTimeWorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
