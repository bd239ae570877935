package request;

/** An ad request as signal collection sees it: only passed on with its events. */
public class BaseRequest {
}
