// Stand-in (stubs/) for the game client's API: a non-player character of the stand-in world.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
public class NPC extends Actor implements Interactable {
    private final int id;

    public NPC(int id, WorldPoint location) {
        this.id = id;
        setWorldLocation(location);
    }
}
