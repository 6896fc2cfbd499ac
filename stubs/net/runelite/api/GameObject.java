// Stand-in (stubs/) for the game client's API: a tile object that covers a square of tiles.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    private final int size;

    public GameObject(int id, String name, WorldPoint southWest, int size, String... actions) {
        super(id, name, southWest, actions);
        this.size = size;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation(), size, size);
    }
}
