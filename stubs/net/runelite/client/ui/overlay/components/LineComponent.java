// Stand-in (stubs/) for the game client's overlay components: a line of a label and its value.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        return LayoutableRenderableEntity.drawText(graphics, Objects.toString(left, "") + " " + Objects.toString(right, ""));
    }
}
