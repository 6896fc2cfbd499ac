// Stand-in (stubs/) for the game client's overlays: where an overlay is placed.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    ABOVE_CHATBOX_RIGHT
}
