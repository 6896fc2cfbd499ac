// Stand-in (stubs/) for the game client's event bus: posts an event to each registered @Subscribe
// method that takes its type, in the order of registration; a subscriber's exception is logged.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class EventBus {
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber) {
        // Only public methods are found here, and one with the wrong parameter count is skipped;
        // RuneLite's bus also takes non-public ones and throws on the wrong count.
        subscribers.put(subscriber, Arrays.stream(subscriber.getClass().getMethods())
                .filter(method -> method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
                .collect(Collectors.toList()));
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet())) {
            for (Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.invoke(entry.getKey(), event);
                } catch (InvocationTargetException e) {
                    log.warn("{}.{} failed: {}", entry.getKey().getClass().getSimpleName(), method.getName(), e.getCause().toString());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
