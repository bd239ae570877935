/*
 * Init listener with no members, passed to AdConfig.initialize during splash setup.
 */
package app.ads;

import adinit.InitListener;

public final class EmptyAdListener implements InitListener {

    public EmptyAdListener() {
    }

}
