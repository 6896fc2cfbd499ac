/*
 * Settings under the group squiredravaro: foodAmount defaults to 4 potions, and fletch, defaulting
 * to true, is the switch GatherKindlingTask checks.
 */
package gg.normetro.dravaro;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiredravaro")
public interface SquireDravaroConfig extends Config {

    @ConfigItem(keyName = "foodAmount", name = "Food amount", description = "Rejuvenation potions to keep in the inventory")
    default int foodAmount() {
        return 4;
    }

    @ConfigItem(keyName = "fletch", name = "Fletch", description = "Fletch bruma roots into kindling")
    default boolean fletch() {
        return true;
    }
}
