// Stand-in (stubs/) for the game client's settings API: the type of a plug-in's settings interface.
package net.runelite.client.config;

public interface Config {
}
