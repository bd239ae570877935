package messages;

/** A message waiting in a queue for its handler. */
public class QueuedMessage {
}
