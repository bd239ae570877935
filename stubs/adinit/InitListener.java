// Stand-in for the ads SDK's initialization listener (the SDK is not served): the app implements
// none of its callbacks.
package adinit;

public interface InitListener {
}
