// Stand-in (stubs/) for the game client's overlay components: a coloured title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.setColor(color);
        graphics.drawString(Objects.toString(text, ""), 0, metrics.getAscent());
        return new Dimension(metrics.stringWidth(Objects.toString(text, "")), metrics.getHeight());
    }
}
