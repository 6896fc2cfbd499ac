// Stand-in (stubs/) for the helper API's NPC queries: reads the client's NPCs.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(WorldPoint from, Predicate<NPC> filter) {
        return TileObjects.nearest(Static.getClient().getNpcs(), from, filter);
    }
}
