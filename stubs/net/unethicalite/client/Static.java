// Stand-in (stubs/) for the helper API's static access to the game client.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public final class Static {
    @Getter
    @Setter
    private static Client client;

    private Static() {
    }
}
