package app.dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging snowfall damage", priority = 5, blocking = true)
public class SnowfallDodgeTask extends Task {
    private final List<WorldPoint> dangerTiles = new ArrayList<>();
    private static int[] snowInts;
    private final DravaroState state;

    static {
        initSnowInts();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public List<WorldPoint> getDangerTiles() {
        return dangerTiles;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initSnowInts() {
        snowInts = new int[5];
        snowInts[0] = -(~0xe4 & 0x7aed) & (~1 & 0x7bff);
        snowInts[1] = -(1 << 0);
        snowInts[2] = (0xf6 ^ 0x9c ^ (0xcd ^ 0xa0)) & (14 + 19 - -84 + 16 ^ 1 + 105 - 74 + 98 ^ -(1 << 0));
        snowInts[3] = (0x55 ^ 0x4a) ^ (0x96 ^ 0x8c);
        snowInts[4] = (1 << 0);
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    public SnowfallDodgeTask(DravaroState state) {
        this.state = state;
    }

    public boolean run() {
        WorldPoint playerPos = Players.getLocal().getWorldLocation();
        Client client = Static.getClient();
        dangerTiles.clear();
        for (GraphicsObject go : client.getGraphicsObjects()) {
            if (isNonZero(isNotNull(go) ? snowInts[4] : snowInts[2])) {
                if (isNotEqual(go.getId(), snowInts[0])) {
                    continue;
                }
                LocalPoint position = go.getLocation();
                if (isNull(position)) continue;
                dangerTiles.add(WorldPoint.fromLocal(client, position));
            }
        }
        if (isZero(dangerTiles.contains(playerPos) ? snowInts[4] : snowInts[2])) {
            return dangerTiles.contains(state.getBrazierSpot().getLocation());
        }
        // Looks south of the player for a tile without snowfall, at most five steps
        WorldPoint down = playerPos.dy(snowInts[1]);
        int i = 0;
        while (isNonZero(dangerTiles.contains(down) ? snowInts[4] : snowInts[2]) && isLessThan(i, snowInts[3])) {
            down = down.dy(snowInts[1]);
            i++;
        }
        Movement.walk(down);
        return isNonZero(snowInts[4]);
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

}
