/*
 * Runs the plug-in against a Client object that each test fills with a player position, inventory,
 * varbits, tile objects, NPCs and graphics objects. A test sets the world first, loads the plug-in
 * through a PluginHost in start, then advances ticks and compares the actions the client recorded,
 * or queries the shared DravaroState directly. The player begins south of the arena unless a test
 * moves them.
 */
package gg.normetro.dravaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.dravaro.tasks.BrazierSpot;
import app.dravaro.tasks.DravaroState;
import app.dravaro.tasks.LightBrazierTask;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquireDravaroTest {
    /**
     * Copies of DravaroState's timer varbit and item ids.
     */
    private static final int TIMER_VARBIT = 7980;
    private static final int ROOT = 20695;
    private static final int KNIFE = 946;
    private final Client client = new Client();
    private PluginHost host;
    private SquireDravaro plugin;
    private DravaroState state;

    @BeforeEach
    void world() {
        // WorldPoint.fromLocal adds this base back when converting local points, which the
        // snowfall test builds against.
        client.setBaseX(1584);
        client.setBaseY(3920);
        standAt(1630, 3958);
    }

    private void start() throws Exception {
        host = new PluginHost(client);
        plugin = host.load(SquireDravaro.class);
        // The singleton the tasks share, so assertions see their state.
        state = host.getInjector().getInstance(DravaroState.class);
    }

    private List<String> ticks(int count) {
        // Only actions recorded after this count are returned, copied so later ticks cannot change
        // the list.
        int sent = client.getActions().size();
        for (int i = 0; i < count; i++) {
            host.tick();
        }
        return new ArrayList<>(client.getActions().subList(sent, client.getActions().size()));
    }

    private void standAt(int x, int y) {
        client.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, 0));
    }

    private void hold(int id, int count) {
        for (int i = 0; i < count; i++) {
            client.getInventory().add(new Item(id, "item " + id));
        }
    }

    private static String walk(int x, int y) {
        return "walk " + new WorldPoint(x, y, 0);
    }

    @Test
    void startsAndStops() throws Exception {
        client.getExperience().put(Skill.FIREMAKING, 5000);
        start();
        List<Task> tasks = plugin.getManager().getTasks();
        assertEquals(plugin.tasks().length, tasks.size());
        for (Task task : tasks) {
            // Only these three task types are expected on the event bus.
            boolean register = task.getClass().getSimpleName().matches("LightBrazierTask|BurnBrazierTask|FletchLogsTask");
            assertEquals(register, host.getEventBus().isRegistered(task), task.getClass().getSimpleName());
        }
        assertTrue(host.getEventBus().isRegistered(state));
        assertTrue(host.getOverlayManager().getOverlays().get(0) instanceof DravaroInfoBox);
        // The start experience is the Firemaking experience at load.
        assertEquals(5000, plugin.getStartXp());

        host.unload(plugin);
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
        assertFalse(host.getEventBus().isRegistered(state));
        assertTrue(plugin.getManager().getTasks().isEmpty());
    }

    @Test
    void entersThroughTheDoors() throws Exception {
        start();
        // From y 3958 the first tick walks toward the doors; once they exist the third tick
        // interacts with an empty action, hence the trailing space.
        assertEquals(List.of(walk(1630, 3963)), ticks(1));
        client.getTileObjects().add(new TileObject(29322, "Doors", new WorldPoint(1630, 3962, 0), "Enter"));
        assertEquals(List.of(), ticks(1), "asleep for a tick after the walk");
        assertEquals(List.of("interact 29322 "), ticks(1));
    }

    @Test
    void lightingRotatesSpotsAndHelpsPyromancers() throws Exception {
        WorldPoint spot = BrazierSpot.SOUTH_WEST.getLocation();
        standAt(spot.getX(), spot.getY());
        start();
        // Nine ticks at the first spot keep it; the tenth moves to the second.
        ticks(9);
        assertEquals(BrazierSpot.SOUTH_WEST, state.getBrazierSpot());
        ticks(1);
        assertEquals(BrazierSpot.SOUTH_EAST, state.getBrazierSpot());

        // Three more rotations wrap back to SOUTH_WEST (ordinal 1 + 3 = 4, mod 4 = 0) while stage
        // reaches 4, so spot again matches the state's spot.
        for (int i = 0; i < 3; i++) {
            state.rotateBrazier();
        }
        assertEquals(4, state.getStage());
        // 5 tiles north is inside the 10-tile reach, and 20701 is one of the potion ids.
        client.getNpcs().add(new NPC(7372, spot.dy(5)));
        hold(20701, 1);
        assertEquals(List.of("interact 7372 Help"), ticks(1));

        client.getInventory().clear();
        standAt(spot.getX(), spot.getY() - 8);
        // With the potions gone and the player 8 tiles south, the tick sends only a walk back to
        // the spot.
        assertEquals(List.of(walk(spot.getX(), spot.getY())), ticks(1));

        // An active pyromancer 2 tiles north resets the stage even though the incapacitated one
        // remains.
        client.getNpcs().add(new NPC(LightBrazierTask.DRAVARO_NPC_ID, spot.dy(2)));
        ticks(1);
        assertEquals(0, state.getStage());
    }

    @Test
    void fletchesRootsAtTheBrazierWhenSet() throws Exception {
        WorldPoint spot = BrazierSpot.SOUTH_WEST.getLocation();
        standAt(spot.getX(), spot.getY());
        hold(KNIFE, 1);
        hold(ROOT, 5);
        start();
        // The unset timer varbit reads 0, so the round counts as running.
        assertEquals(List.of("use 20695 on 946"), ticks(1));

        host.getConfigManager().setConfiguration("squiredravaro", "fletch", false);
        assertEquals(List.of(), ticks(3));
    }

    @Test
    void gathersRootsThenKindlingWhileWaiting() throws Exception {
        standAt(1630, 3980);
        client.getVarbits().put(TIMER_VARBIT, 30);
        client.getTileObjects().add(new TileObject(29311, "Bruma roots", new WorldPoint(1632, 3982, 0), "Chop"));
        start();
        // A timer of 30 means waiting; with no roots gathering turns on and the roots are chopped.
        assertEquals(List.of("interact 29311 Chop"), ticks(1));

        hold(KNIFE, 1);
        hold(ROOT, 27);
        // A knife and 27 roots leave no free slot, so gathering ends and the root goes on the
        // knife.
        assertEquals(List.of("use 20695 on 946"), ticks(1));
    }

    @Test
    void dropsEmptyJugs() throws Exception {
        hold(1935, 1);
        start();
        // contains lets other tasks act in the same tick.
        assertTrue(ticks(1).contains("interact 1935 "));
    }

    @Test
    void dodgesSnowfallToTheFirstSafeTileSouth() throws Exception {
        standAt(1630, 3980);
        for (int y = 3979; y <= 3980; y++) {
            // Each point is the tile's offset from the base shifted by 7, 128 units a tile: 46 <<
            // 7 = 5888, and 1584 + (5888 >> 7) = 1630. The player's tile and the one south are
            // covered, so the walk goes to 3978.
            client.getGraphicsObjects().add(new GraphicsObject(502, new LocalPoint((1630 - 1584) << 7, (y - 3920) << 7)));
        }
        start();
        assertEquals(List.of(walk(1630, 3978)), ticks(1));
    }

    @Test
    void stateFollowsTheRoundTheLoadAndTheBrazier() throws Exception {
        standAt(1630, 3980);
        client.getVarbits().put(TIMER_VARBIT, 5);
        start();
        assertTrue(state.isWaiting());
        assertFalse(state.isGameActive());
        ticks(1);
        assertTrue(state.shouldSkipBurning(), "gathering begins with no roots");

        state.rotateBrazier();
        hold(ROOT, 3);
        // The timer falling from 5 to 0 is a round start, clearing the stage rotateBrazier set to
        // 1.
        client.getVarbits().put(TIMER_VARBIT, 0);
        ticks(1);
        assertTrue(state.isGameActive());
        assertEquals(0, state.getStage(), "a new round starts at the first stage");
        // 3 roots stay below the limit; 25 more make 28 and leave no free slot.
        assertTrue(state.isFletchingBlocked(), "still gathering below the limit");
        hold(ROOT, 25);
        ticks(1);
        assertFalse(state.isFletchingBlocked());

        state.onFletch();
        // Blocked on the stamp tick and the next, free on the second after.
        assertTrue(state.isBurningBlocked());
        ticks(1);
        assertTrue(state.isBurningBlocked());
        ticks(1);
        assertFalse(state.isBurningBlocked());

        WorldPoint spot = state.getBrazierSpot().getLocation();
        client.getTileObjects().add(new TileObject(29313, "Brazier", spot.dy(5)));
        // The spot is SOUTH_EAST here; a broken brazier 5 north is beyond the 3-tile reach, one 2
        // north is within.
        assertFalse(state.isBrazierBroken());
        client.getTileObjects().add(new TileObject(29313, "Brazier", spot.dy(2)));
        assertTrue(state.isBrazierBroken());

        standAt(1630, 3958);
        // At y 3958, south of the arena edge, neither holds whatever the timer.
        assertFalse(state.isWaiting() || state.isGameActive());
    }
}
