/*
 * A KeyHandler implementation with no state and no behavior beyond its empty constructor.
 */
package app.tink;

import app.tink.keys.KeyHandler;

public final class KeyHandlerStub implements KeyHandler {
    public KeyHandlerStub() {
    }
}
