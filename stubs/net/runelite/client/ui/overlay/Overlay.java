// Stand-in (stubs/) for the game client's overlays: something drawn over the game each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay {
    private OverlayPosition position;
    private OverlayLayer layer;
    private OverlayPriority priority;

    public abstract Dimension render(Graphics2D graphics);
}
