// Stand-in for the ads SDK's start-up hook before its user-agent lookup (the SDK is not served):
// nothing needs preparing here.
package startup;

public final class StartupTasks {
    private StartupTasks() {
    }

    public static void prepare() {
    }
}
