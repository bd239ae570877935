package base;

import request.BaseRequest;

/** Receives the events of an ad request's progress. */
public interface AdRequestEventEmitter {
    /**
     * Carries the request; the finishing event takes none.
     */
    void emitSignalCollectionStarted(BaseRequest request);

    void emitSignalCollectionFinished();
}
