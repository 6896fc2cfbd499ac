/*
 * Shared minigame state for the tasks, one instance through the injector. Most answers are read
 * live from the client: timer and points varbits, inventory counts, the player's animation, and
 * objects or NPCs near the chosen spot. onGameTick must be registered on the event bus; it keeps
 * what persists between ticks: a tick counter, the gathering flag and the round-start reset of
 * stage. rotateBrazier and handleStage move spot and stage forward and back, and onFletch stamps
 * the tick that isBurningBlocked measures from.
 */
package app.dravaro.tasks;

import com.google.inject.Singleton;

import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/** What the tasks know of the minigame: read from the client when asked, and what must be remembered, each tick. */
@Singleton
public class DravaroState {
    static final int BRUMA_ROOT = 20695;
    static final int BRUMA_KINDLING = 20696;
    static final int KNIFE = 946;
    static final int IDLE_ANIMATION = -1;
    private static final int[] REJUVENATION_POTIONS = {20699, 20700, 20701, 20702};
    private static final int ROUND_TIMER_VARBIT = 7980;
    private static final int POINTS_VARBIT = 4478;
    private static final int ARENA_SOUTH_Y = 3968;
    private static final int LIGHTING_ANIMATION = 733;
    private static final int FIXING_ANIMATION = 3676;
    private static final int BROKEN_BRAZIER = 29313;
    private static final int INCAPACITATED_PYROMANCER = 7372;
    private static final int BRAZIER_REACH = 3;
    private static final int PYROMANCER_REACH = 10;
    private static final int FLETCH_START_TICKS = 2;

    private int tick;
    /**
     * Starts two ticks back so burning is not blocked on the first tick: 0 - (-2) = 2, not below
     * 2.
     */
    private int fletchTick = -FLETCH_START_TICKS;
    private boolean gathering;
    private int lastTimer;
    @Getter
    private BrazierSpot brazierSpot = BrazierSpot.values()[0];
    /**
     * Counts rotations and never wraps: four rotations bring the spot back to the first but leave
     * stage at 4.
     */
    @Getter
    private int stage;

    @Subscribe
    public void onGameTick(GameTick event) {
        tick++;
        int timer = getTimer();
        // Only a step from a positive timer to 0 resets the stage, and lastTimer starts at 0, so
        // the first tick never does.
        if (lastTimer > 0 && timer == 0) {
            stage = 0;
        }
        lastTimer = timer;
        // Gathering turns on at an empty load and off only when the load reaches getLogLimit, the
        // load plus free slots, so only a full inventory ends it; in between it keeps its value.
        // With no roots and no free slot both tests hold and the second wins, leaving it false.
        int load = Inventory.getCount(BRUMA_ROOT, BRUMA_KINDLING);
        if (load == 0) {
            gathering = true;
        }
        if (load >= getLogLimit()) {
            gathering = false;
        }
    }

    private int getTimer() {
        return Static.getClient().getVarbitValue(ROUND_TIMER_VARBIT);
    }

    public boolean isInsideArena() {
        WorldPoint location = Players.getLocal().getWorldLocation();
        return location.getPlane() == 0 && location.getY() >= ARENA_SOUTH_Y;
    }

    public boolean isWaiting() {
        return isInsideArena() && getTimer() > 0;
    }

    public boolean isGameActive() {
        return isInsideArena() && getTimer() == 0;
    }

    public int getPoints() {
        return Static.getClient().getVarbitValue(POINTS_VARBIT);
    }

    public int getFoodCount() {
        return Inventory.getCount(REJUVENATION_POTIONS);
    }

    public int getLogLimit() {
        return Inventory.getCount(BRUMA_ROOT, BRUMA_KINDLING) + Inventory.getFreeSlots();
    }

    public boolean shouldSkipBurning() {
        return gathering;
    }

    public boolean isFletchingBlocked() {
        return gathering;
    }

    public void onFletch() {
        fletchTick = tick;
    }

    /**
     * True on the tick onFletch ran and the next one, false from the second tick after.
     */
    public boolean isBurningBlocked() {
        return tick - fletchTick < FLETCH_START_TICKS;
    }

    public boolean isFixing() {
        return Players.getLocal().getAnimation() == FIXING_ANIMATION;
    }

    public boolean isBusy() {
        int animation = Players.getLocal().getAnimation();
        return animation == LIGHTING_ANIMATION || animation == FIXING_ANIMATION;
    }

    public boolean isBrazierBroken() {
        WorldPoint spot = brazierSpot.getLocation();
        // Only broken braziers within 3 tiles of the spot count, so one 5 tiles north is ignored.
        return TileObjects.getNearest(spot, object -> object.getId() == BROKEN_BRAZIER && object.distanceTo(spot) <= BRAZIER_REACH) != null;
    }

    public void rotateBrazier() {
        brazierSpot = BrazierSpot.values()[(brazierSpot.ordinal() + 1) % BrazierSpot.values().length];
        stage++;
    }

    /** After every spot was tried: back to the first stage where a pyromancer stands again, else help one up. */
    public boolean handleStage() {
        // An active pyromancer near the spot resets the stage and returns false before any
        // incapacitated one is looked at.
        if (getPyromancer(LightBrazierTask.DRAVARO_NPC_ID) != null) {
            stage = 0;
            return false;
        }
        NPC incapacitated = getPyromancer(INCAPACITATED_PYROMANCER);
        // True only when a Help interaction was sent, which needs an incapacitated pyromancer
        // within 10 tiles of the spot and at least one rejuvenation potion.
        if (incapacitated == null || getFoodCount() == 0) {
            return false;
        }
        incapacitated.interact("Help");
        return true;
    }

    private NPC getPyromancer(int id) {
        WorldPoint spot = brazierSpot.getLocation();
        return NPCs.getNearest(spot, npc -> npc.getId() == id && npc.distanceTo(spot) <= PYROMANCER_REACH);
    }
}
