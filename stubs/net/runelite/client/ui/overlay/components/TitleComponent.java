// Stand-in (stubs/) for the game client's overlay components: a coloured title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.setColor(color);
        return LayoutableRenderableEntity.drawText(graphics, text);
    }
}
