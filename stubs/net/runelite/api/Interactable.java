// Stand-in (stubs/) for the helper API's interactions: an interaction is recorded on the client and
// does not change the world by itself.
package net.runelite.api;

import net.unethicalite.client.Static;

public interface Interactable {
    int getId();

    default void interact(String action) {
        Static.getClient().act("interact " + getId() + " " + action);
    }
}
