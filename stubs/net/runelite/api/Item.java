// Stand-in (stubs/) for the game client's and helper API's inventory item.
package net.runelite.api;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Item implements Interactable {
    int id;
    String name;

    public void useOn(Item target) {
        Static.getClient().act("use " + id + " on " + target.getId());
    }
}
