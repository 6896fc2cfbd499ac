// Stand-in (stubs/) for the game client's API: a player or NPC of the stand-in world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Actor implements Locatable {
    private WorldPoint worldLocation;
    private int animation = -1;
    private boolean moving;
}
