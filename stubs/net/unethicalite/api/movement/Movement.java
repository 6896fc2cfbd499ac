// Stand-in (stubs/) for the helper API's movement: a walk is recorded on the client and does not move
// the player by itself.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement {
    private Movement() {
    }

    /** Whether a new walk may be sent: the player is not on the way somewhere. */
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static void walk(WorldPoint destination) {
        Static.getClient().act("walk " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().act("destination " + destination);
    }
}
