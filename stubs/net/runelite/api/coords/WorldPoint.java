// Stand-in (stubs/) for the game client's API: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable {
    int x;
    int y;
    int plane;

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(client.getBaseX() + (local.getX() >> LocalPoint.TILE_SHIFT),
                client.getBaseY() + (local.getY() >> LocalPoint.TILE_SHIFT), client.getPlane());
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    /** Tiles apart along the longer axis, as the game counts them; another plane is out of reach. */
    @Override
    public int distanceTo(Locatable other) {
        WorldPoint point = other.getWorldLocation();
        return point.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
    }
}
