// Stand-in (stubs/) for the game client's API: an object on a tile, with its name and actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
public class TileObject implements Locatable, Interactable {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }
}
