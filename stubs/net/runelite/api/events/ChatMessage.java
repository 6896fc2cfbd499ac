// Stand-in (stubs/) for the game client's API: a chat message event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
    String message;
}
