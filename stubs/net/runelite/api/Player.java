// Stand-in (stubs/) for the game client's API: the local player.
package net.runelite.api;

public class Player extends Actor {
}
