// Stand-in (stubs/) for the Squire task framework: on each game tick runs every awake task from the
// highest priority down, and stops after a blocking task that acted.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

@Slf4j
public class TaskManager {
    @Getter
    private final List<Task> tasks = new ArrayList<>();
    /** The name of the last task that acted. */
    @Getter
    private String currentTask;

    public void add(Task task) {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task each) -> each.getDesc().priority()).reversed());
    }

    public void clear() {
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        for (Task task : tasks) {
            if (task.sleepTicks > 0) {
                task.sleepTicks--;
                continue;
            }
            try {
                if (task.run()) {
                    currentTask = task.getDesc().name();
                    if (task.getDesc().blocking()) {
                        return;
                    }
                }
            } catch (Exception e) {
                log.warn("Task '{}' failed: {}", task.getDesc().name(), e.toString());
            }
        }
    }
}
