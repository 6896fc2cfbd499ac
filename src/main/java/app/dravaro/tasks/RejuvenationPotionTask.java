package app.dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Creating Rejuvenation Potions", priority = Integer.MAX_VALUE, blocking = true)
public class RejuvenationPotionTask extends Task {
    private static int[] potionInts;
    private static String[] potionStrings;

    private final DravaroState state;
    private final SquireDravaroConfig config;

    static {
        initPotionInts();
        initPotionStrings();
    }

    private static String decryptDes(String cipherText, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, potionInts[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(potionInts[4], secretKey);
            byte[] decoded = java.util.Base64.getDecoder().decode(cipherText.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean manageInventory() {
        int containingCount = Inventory.getCount(item -> item.getName().contains(potionStrings[potionInts[10]]));
        int namedCount = Inventory.getCount(potionStrings[potionInts[6]]);

        if (isPositive(containingCount) && isZero(namedCount)) {
            Inventory.dropAll(item -> item.getName().contains(potionStrings[potionInts[9]]));
            return isNonZero(potionInts[0]);
        }
        if (isNonZero(containingCount) && !isZero(namedCount)) {
            Inventory.use(item -> item.getName().contains(potionStrings[potionInts[8]]), item -> item.getName().equals(potionStrings[potionInts[7]]));
            return isNonZero(potionInts[0]);
        }
        return isNonZero(potionInts[1]);
    }

    @Inject
    public RejuvenationPotionTask(SquireDravaroConfig config, DravaroState state) {
        this.config = config;
        this.state = state;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int kIndex = potionInts[1];
        for (char ch : encoded.toCharArray()) {
            decoded.append((char) (ch ^ keyChars[kIndex % keyChars.length]));
            kIndex++;
        }
        return String.valueOf(decoded);
    }

    private static void initPotionInts() {
        potionInts = new int[15];
        potionInts[0] = (1 << 0);
        potionInts[1] = (0 & ~0);
        potionInts[2] = ~0x577 & 0x77ff;
        potionInts[3] = -(1 << 0);
        potionInts[4] = (1 << 1);
        potionInts[5] = (1 << 1) + (1 << 0);
        potionInts[6] = (0x6f + 0xaa - 0x78 + 0x22) ^ (0xbf + 0x31 - 0xaa + 0x81);
        potionInts[7] = (0xc0 ^ 0xc5);
        potionInts[8] = (0x39 ^ 0x3f);
        potionInts[9] = (0x22 ^ 0x37) ^ (0x6b ^ 0x79);
        potionInts[10] = (0x13 ^ 0x43) ^ (0xf2 ^ 0xaa);
        potionInts[11] = (0x4e ^ 0x47);
        potionInts[12] = (0x4f ^ 0x45);
        potionInts[13] = (0x2b ^ 0x20);
        potionInts[14] = (0x36 + 0x08 - 0x23 + 0x9f) ^ (0x88 + 0x86 - 0x86 + 0x2e);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static String decryptBase64Cipher(String cipherText, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(potionInts[4], secretKey);
            byte[] decoded = java.util.Base64.getDecoder().decode(cipherText.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    public boolean run() {
        int hiddenCount = Inventory.getCount(item ->
            isNonZero(item.getName().startsWith(potionStrings[potionInts[12]]) ? potionInts[0] : potionInts[1]) &&
            isZero(item.getName().contains(potionStrings[potionInts[13]]) ? potionInts[0] : potionInts[1]));
        int containingCount = Inventory.getCount(item -> item.getName().contains(potionStrings[potionInts[11]]));
        int namedCount = Inventory.getCount(potionStrings[potionInts[1]]);

        if (isNotPositive(hiddenCount) && !isEqual(namedCount, config.foodAmount())) {
            if (isZero(state.isGameActive() ? potionInts[0] : potionInts[1])) {
                return isNonZero(potionInts[1]);
            }
            if (isNonZero(Players.getLocal().isMoving() ? potionInts[0] : potionInts[1])) {
                return isNonZero(potionInts[0]);
            }

            if (isZero(containingCount)) {
                TileObjects.getNearest(potionInts[2]).interact(potionStrings[potionInts[0]]);
                return isNonZero(potionInts[0]);
            }
            if (isLessThan(namedCount, config.foodAmount())) {
                // Wait until the current animation has finished
                if (isNotEqual(Players.getLocal().getAnimation(), potionInts[3])) {
                    return isNonZero(potionInts[0]);
                }
                TileObjects.getNearest(potionStrings[potionInts[4]]).interact(potionStrings[potionInts[5]]);
                return isNonZero(potionInts[0]);
            }
            return isNonZero(potionInts[1]);
        }
        return manageInventory();
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static void initPotionStrings() {
        potionStrings = new String[potionInts[14]];
        potionStrings[potionInts[1]] = decryptBase64Cipher("", "");
        potionStrings[potionInts[0]] = decryptDes("", "");
        potionStrings[potionInts[4]] = decryptDes("", "");
        potionStrings[potionInts[5]] = xorDecode("", "");
        potionStrings[potionInts[6]] = decryptBase64Cipher("", "");
        potionStrings[potionInts[7]] = decryptDes("", "");
        potionStrings[potionInts[8]] = decryptBase64Cipher("", "");
        potionStrings[potionInts[9]] = decryptDes("", "");
        potionStrings[potionInts[10]] = decryptDes("", "");
        potionStrings[potionInts[11]] = decryptBase64Cipher("", "");
        potionStrings[potionInts[12]] = decryptDes("", "");
        potionStrings[potionInts[13]] = decryptDes("", "");
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }
}
