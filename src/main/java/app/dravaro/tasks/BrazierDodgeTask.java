package app.dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Dodging Brazier",
        priority = Integer.MAX_VALUE - 1000,
        blocking = true
)
public class BrazierDodgeTask extends Task {
    private static String[] brazierStrings;
    public static final int BRAZIER_ID;
    private static int[] brazierInts;
    @Inject
    protected DravaroState state;

    static {
        initBrazierInts();
        initBrazierStrings();
        BRAZIER_ID = brazierInts[4];
    }

    private static String decryptBlowfish(String cipherText, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(brazierInts[5], secretKey);
            byte[] decoded = java.util.Base64.getDecoder().decode(cipherText.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static void initBrazierInts() {
        brazierInts = new int[6];
        brazierInts[0] = (8 ^ 0x60 ^ (0xc ^ 0x22)) & (0x24 ^ 0x6b ^ (0x30 ^ 0x39) ^ -(1 << 0));
        brazierInts[1] = (1 << 0) + (1 << 1);
        brazierInts[2] = -(1 << 0);
        brazierInts[3] = (1 << 0);
        brazierInts[4] = -(~0x4800 & 0x5b9e) & (~0x400 & 0x7fdf);
        brazierInts[5] = (1 << 1);
    }

    private static void initBrazierStrings() {
        brazierStrings = new String[brazierInts[3]];
        brazierStrings[brazierInts[0]] = decryptBlowfish("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public boolean run() {
        if (isZero(state.isGameActive() ? brazierInts[3] : brazierInts[0])
                || isNonZero(state.isWaiting() ? brazierInts[3] : brazierInts[0])
                || isNonZero(state.isBusy() ? brazierInts[3] : brazierInts[0])) {
            return isNonZero(brazierInts[0]);
        }
        Player player = Players.getLocal();
        WorldPoint target = state.getBrazierSpot().getLocation();
        TileObject brazier = TileObjects.getNearest(target, go ->
                isNotNull(go.getName()) && isNonZero(go.getName().toLowerCase(Locale.ROOT).contains(brazierStrings[brazierInts[0]]) ? brazierInts[3] : brazierInts[0])
        );
        if (isNull(brazier)) {
            return isNonZero(brazierInts[0]);
        }
        TileObject currentBrazier = TileObjects.getNearest(target, go ->
                isEqual(go.getId(), BRAZIER_ID) &&
                        isEqual(go.getWorldX(), target.getWorldX())
        );
        if (isNull(currentBrazier)) {
            return isNonZero(brazierInts[0]);
        }
        // Only step aside when the object is close by and north of the spot
        if (!isAtMost(currentBrazier.distanceTo(target), brazierInts[1]) || isAtMost(currentBrazier.getWorldY(), target.getWorldY())) {
            return isNonZero(brazierInts[0]);
        }
        WorldPoint dodgeTile = target.dy(brazierInts[2]);
        if (isNonZero(player.getWorldLocation().equals(dodgeTile) ? brazierInts[3] : brazierInts[0])) {
            return isNonZero(brazierInts[3]);
        }
        Movement.setDestination(dodgeTile);
        return isNonZero(brazierInts[3]);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

}
