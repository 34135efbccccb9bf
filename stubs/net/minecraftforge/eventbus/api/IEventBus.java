// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Dispatches events to the static @SubscribeEvent methods of the registered classes, by the
 * event's type. A class is only looked into when an event is posted, so registering it neither
 * loads nor initialises it early.
 */
public class IEventBus {
    private final List<Class<?>> listeners = new ArrayList<>();
    private final List<Consumer<Event>> consumers = new ArrayList<>();

    public void register(Object target) {
        listeners.add((Class<?>) target);
    }

    public <E extends Event> void addListener(Class<E> type, Consumer<E> listener) {
        consumers.add(event -> {
            if (type.isInstance(event)) listener.accept(type.cast(event));
        });
    }

    public <E extends Event> E post(E event) {
        for (Consumer<Event> consumer : List.copyOf(consumers)) consumer.accept(event);
        for (Class<?> listener : List.copyOf(listeners)) {
            for (Method method : listener.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())
                        || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(listener.getSimpleName() + "." + method.getName() + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }
}
