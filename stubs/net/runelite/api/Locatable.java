// Stand-in (stubs/) for the game client's API: anything that stands on a tile of the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    default int getWorldX() {
        return getWorldLocation().getX();
    }

    default int getWorldY() {
        return getWorldLocation().getY();
    }

    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other);
    }
}
