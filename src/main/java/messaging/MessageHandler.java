package messaging;

import messages.QueuedMessage;

/** Processes queued messages one at a time. */
public interface MessageHandler {
    void handle(QueuedMessage message);
}
