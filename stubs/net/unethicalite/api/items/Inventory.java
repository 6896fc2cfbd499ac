// Stand-in (stubs/) for the helper API's inventory: reads the client's inventory; a drop or a use is
// recorded on the client and does not change the inventory by itself.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
    private static final int SIZE = 28;

    private Inventory() {
    }

    private static List<Item> items() {
        return Static.getClient().getInventory();
    }

    private static Predicate<Item> ids(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) items().stream().filter(filter).count();
    }

    public static int getCount(int... ids) {
        return getCount(ids(ids));
    }

    public static int getCount(String... names) {
        return getCount(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static boolean contains(int... ids) {
        return getCount(ids) > 0;
    }

    private static Item first(Predicate<Item> filter) {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return first(ids(ids));
    }

    public static int getFreeSlots() {
        return SIZE - items().size();
    }

    public static boolean isFull() {
        return getFreeSlots() <= 0;
    }

    public static void dropAll(Predicate<Item> filter) {
        items().stream().filter(filter).forEach(item -> Static.getClient().act("drop " + item.getId()));
    }

    public static void use(Predicate<Item> item, Predicate<Item> target) {
        Item used = first(item);
        Item on = first(target);
        if (used != null && on != null) {
            used.useOn(on);
        }
    }
}
