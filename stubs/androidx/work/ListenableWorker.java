// Stand-in for androidx.work.ListenableWorker (androidx.work is not served): only its Result.
package androidx.work;

public abstract class ListenableWorker {
    public abstract static class Result {
        public static Result success() {
            return new Success(Data.EMPTY);
        }

        public static final class Success extends Result {
            public final Data outputData;

            public Success(Data outputData) {
                this.outputData = outputData;
            }
        }
    }
}
