// Stand-in (stubs/) for the game client's API: a spot animation shown on a tile of the scene.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.LocalPoint;

@Value
public class GraphicsObject {
    int id;
    LocalPoint location;
}
