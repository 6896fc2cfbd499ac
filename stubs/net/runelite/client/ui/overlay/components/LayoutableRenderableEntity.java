// Stand-in (stubs/) for the game client's overlay components: a part of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

public interface LayoutableRenderableEntity {
    Dimension render(Graphics2D graphics);

    /** Draws one line of text at the top left; a missing text as none. */
    static Dimension drawText(Graphics2D graphics, String text) {
        FontMetrics metrics = graphics.getFontMetrics();
        String line = Objects.toString(text, "");
        graphics.drawString(line, 0, metrics.getAscent());
        return new Dimension(metrics.stringWidth(line), metrics.getHeight());
    }
}
