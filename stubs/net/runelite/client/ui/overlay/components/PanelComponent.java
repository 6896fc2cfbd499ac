// Stand-in (stubs/) for the game client's overlay components: a panel that draws its parts one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    /**
     * Both start at zero here; RuneLite's panel has a standard border and width and paints a
     * background.
     */
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    @Override
    public Dimension render(Graphics2D graphics) {
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            Graphics2D part = (Graphics2D) graphics.create();
            part.translate(border.x, y);
            y += child.render(part).height;
            part.dispose();
        }
        return new Dimension(border.x + preferredSize.width + border.width, y + border.height);
    }
}
