/*
 * Chops the nearest bruma roots while inside the arena, the gathering flag is set, the inventory
 * has room and the player is idle and still; it runs at default priority and does not end the
 * tick.
 */
package app.dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Gathering roots")
public class GatherRootsTask extends Task {
    private static final int BRUMA_ROOTS = 29311;
    private final DravaroState state;

    @Inject
    public GatherRootsTask(DravaroState state) {
        this.state = state;
    }

    @Override
    public boolean run() {
        Player local = Players.getLocal();
        if (!state.isInsideArena() || !state.shouldSkipBurning() || Inventory.isFull()
                || local.getAnimation() != DravaroState.IDLE_ANIMATION || local.isMoving()) {
            return false;
        }
        // Nearest by id with no distance bound; when none is loaded nothing is sent.
        TileObject roots = TileObjects.getNearest(BRUMA_ROOTS);
        if (roots == null) {
            return false;
        }
        roots.interact("Chop");
        return true;
    }
}
