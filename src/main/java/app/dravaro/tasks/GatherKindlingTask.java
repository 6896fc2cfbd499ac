/*
 * While the round is still counting down, with the fletch setting on, the gathering flag clear and
 * the player idle, uses a bruma root on a knife and stamps the tick with onFletch so burning
 * waits. Priority 1 runs it ahead of priority-0 tasks, and being blocking, acting ends the tick.
 */
package app.dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Gathering kindling", priority = 1, blocking = true)
public class GatherKindlingTask extends Task {
    private final DravaroState state;
    private final SquireDravaroConfig config;

    @Inject
    public GatherKindlingTask(DravaroState state, SquireDravaroConfig config) {
        this.state = state;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!state.isWaiting() || !config.fletch() || state.isFletchingBlocked()
                || Players.getLocal().getAnimation() != DravaroState.IDLE_ANIMATION) {
            return false;
        }
        Item root = Inventory.getFirst(DravaroState.BRUMA_ROOT);
        Item knife = Inventory.getFirst(DravaroState.KNIFE);
        if (root == null || knife == null) {
            return false;
        }
        root.useOn(knife);
        state.onFletch();
        return true;
    }
}
