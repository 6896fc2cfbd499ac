// Stand-in (stubs/) for the helper API's players: reads the client's local player.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }
}
