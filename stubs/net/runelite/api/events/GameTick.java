// Stand-in (stubs/) for the game client's API: the event posted on each game tick.
package net.runelite.api.events;

public class GameTick {
}
