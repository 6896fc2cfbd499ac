// Stand-in (stubs/) for the game client's API: a rectangle of tiles.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea {
    WorldPoint southWest;
    int width;
    int height;

    /** Whether the tile touches the area on a side, outside it and not across a corner. */
    public boolean isInMeleeDistance(WorldPoint point) {
        int dx = Math.max(0, Math.max(southWest.getX() - point.getX(), point.getX() - (southWest.getX() + width - 1)));
        int dy = Math.max(0, Math.max(southWest.getY() - point.getY(), point.getY() - (southWest.getY() + height - 1)));
        return point.getPlane() == southWest.getPlane() && dx + dy == 1;
    }
}
