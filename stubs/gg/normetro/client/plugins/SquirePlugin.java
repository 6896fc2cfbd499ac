// Stand-in (stubs/) for the Squire task framework's plug-in base: creates the plug-in's tasks through its
// injector, hands the game ticks to its TaskManager, and starts and stops the plug-in's own part.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Getter
    @Inject
    private TaskManager manager;

    @Getter
    private Instant started;

    @Getter
    @Setter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        started = Instant.now();
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            manager.add(task);
            if (type.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
            }
        }
        onStart();
        eventBus.register(manager);
    }

    @Override
    protected void shutDown() {
        eventBus.unregister(manager);
        manager.getTasks().forEach(eventBus::unregister);
        manager.clear();
        onStop();
    }
}
