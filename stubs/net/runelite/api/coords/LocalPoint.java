// Stand-in (stubs/) for the game client's API: a point of the loaded scene, in 1/128 of a tile.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint {
    public static final int TILE_SHIFT = 7;

    int x;
    int y;
}
