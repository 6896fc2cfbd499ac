// Stand-in (stubs/) for the game client that loads a plug-in, and the start of this project: it loads
// SquireDravaro into a stand-in world by the camp south of the Dravaro doors, posts game ticks, draws the
// overlays off-screen after each, and prints per tick the current task, the plug-in's state and the actions it sent.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import app.dravaro.tasks.DravaroState;

import gg.normetro.dravaro.SquireDravaro;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@Slf4j
@Getter
public class PluginHost {
    private final Client client;
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();
    private final Injector injector;
    private final BufferedImage frame = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);

    public PluginHost(Client client) {
        this.client = client;
        Static.setClient(client);
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
    }

    /** Loads the plug-in as the client does: its own child injector, which also injects its members, then its start. */
    public <T extends Plugin> T load(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        return plugin;
    }

    public void unload(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    /** One game tick, then one frame of the overlays. */
    public void tick() {
        eventBus.post(new GameTick());
        Graphics2D graphics = frame.createGraphics();
        for (Overlay overlay : overlayManager.getOverlays()) {
            try {
                overlay.render(graphics);
            } catch (Exception e) {
                log.warn("Overlay {} failed: {}", overlay.getClass().getSimpleName(), e.toString());
            }
        }
        graphics.dispose();
    }

    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 10;
        Client client = new Client();
        client.setBaseX(1584);
        client.setBaseY(3920);
        client.getLocalPlayer().setWorldLocation(new WorldPoint(1630, 3958, 0));
        client.getTileObjects().add(new TileObject(29322, "Doors", new WorldPoint(1630, 3962, 0), "Enter"));
        client.getInventory().add(new Item(946, "Knife"));
        for (int i = 0; i < 3; i++) {
            client.getInventory().add(new Item(20695, "Bruma root"));
        }
        client.getExperience().put(Skill.FIREMAKING, 13363);

        PluginHost host = new PluginHost(client);
        SquireDravaro plugin = host.load(SquireDravaro.class);
        DravaroState state = host.getInjector().getInstance(DravaroState.class);
        for (int tick = 1; tick <= ticks; tick++) {
            int sent = client.getActions().size();
            host.tick();
            List<String> actions = client.getActions().subList(sent, client.getActions().size());
            System.out.printf("tick %d: current task %s; inside %s, waiting %s, in a round %s, spot %s, stage %d; actions %s%n",
                    tick, plugin.getManager().getCurrentTask(), state.isInsideArena(), state.isWaiting(), state.isGameActive(),
                    state.getBrazierSpot(), state.getStage(), actions);
        }
        host.unload(plugin);
    }
}
