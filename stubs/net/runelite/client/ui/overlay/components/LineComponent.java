// Stand-in (stubs/) for the game client's overlay components: a line of a label and its value.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        String text = Objects.toString(left, "") + " " + Objects.toString(right, "");
        graphics.drawString(text, 0, metrics.getAscent());
        return new Dimension(metrics.stringWidth(text), metrics.getHeight());
    }
}
