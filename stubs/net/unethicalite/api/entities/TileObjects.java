// Stand-in (stubs/) for the helper API's tile object queries: reads the client's tile objects; the
// nearest is by tile distance, from the local player unless a tile is given.
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(int id) {
        return getNearest(Players.getLocal().getWorldLocation(), object -> object.getId() == id);
    }

    public static TileObject getNearest(String name) {
        return getNearest(Players.getLocal().getWorldLocation(), object -> object.getName() != null && object.getName().equals(name));
    }

    public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter) {
        return nearest(Static.getClient().getTileObjects(), from, filter);
    }

    static <T extends Locatable> T nearest(Collection<T> entities, WorldPoint from, Predicate<T> filter) {
        return entities.stream().filter(filter).min(Comparator.comparingInt(entity -> entity.distanceTo(from))).orElse(null);
    }
}
