// Stand-in (stubs/) for the game client's overlays: which overlay is drawn first.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    MED
}
