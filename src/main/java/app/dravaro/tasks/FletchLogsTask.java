/*
 * Fletches roots into kindling by using a root on a knife from the inventory, but only while the
 * game state reports activity, nothing blocks or occupies the player, and points and inventory
 * limits allow it. The `run` method returns true only when it has issued the use action, and it
 * then informs `DravaroState` through `onFletch`. The `pendingTicks` field is shared with the chat
 * handler. `run` sets it after each use and counts it down while the fletching animation plays,
 * and a chat line containing either stored text resets it to zero so the action is reissued
 * sooner.
 */
package app.dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Fletching Logs", priority = 1, blocking = true, register = true)
public class FletchLogsTask extends Task {
    /**
     * Filled once in the static block and never reassigned; only indices 0 and 1 are read, both in
     * the chat handler.
     */
    private static String[] texts;
    private static final int FLETCHING_ANIMATION = 1248;
    private final DravaroState context;
    private final SquireDravaroConfig config;

    static {
        texts = new String[2];
        texts[0] = decryptXor("", "");
        texts[1] = decryptDes("", "");
    }

    @Inject
    public FletchLogsTask(DravaroState context, SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Countdown of `run` calls to skip while the fletching animation continues; it starts at its
     * default of 0.
     */
    private int pendingTicks;

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (message.contains(texts[0]) || message.contains(texts[1])) {
            this.pendingTicks = 0;
        }
    }

    public boolean run() {
        if (!this.context.isGameActive() || this.context.isFletchingBlocked() || this.context.isBusy()) {
            return false;
        }
        int logCount = Inventory.getCount(DravaroState.BRUMA_ROOT);
        // Each root in the inventory counts as 10 points toward 500, so with 12 roots fletching
        // proceeds only while points are below 380.
        if (this.config.fletch() && this.context.getPoints() < 500 - logCount * 10) {
            // Roots plus kindling already held must stay within the state's log limit.
            if (Inventory.getCount(DravaroState.BRUMA_KINDLING) + logCount > this.context.getLogLimit()) {
                return false;
            }
            Player local = Players.getLocal();
            // The task gives up only when it is more than 2 tiles from the brazier spot and not
            // moving; a moving player still fletches.
            if (this.context.getBrazierSpot().getLocation().distanceTo(local) > 2 && !local.isMoving()) {
                return false;
            }
            Item log = Inventory.getFirst(DravaroState.BRUMA_ROOT);
            Item tool = Inventory.getFirst(DravaroState.KNIFE);
            if (log != null && tool != null) {
                // While already fletching, wait out the countdown before restarting the action
                if (Players.getLocal().getAnimation() == FLETCHING_ANIMATION) {
                    // Post-decrement: after a use sets 2, the comparisons see 2, 1 and 0, so three
                    // animating calls wait and the fourth, seeing -1, reissues the action; after a
                    // chat reset to 0, one call waits.
                    if (this.pendingTicks-- >= 0) {
                        return false;
                    }
                }
                log.useOn(tool);
                this.pendingTicks = 2;
                this.context.onFletch();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // Base64-decodes the text and XORs it with the key, repeating the key as needed
    private static String decryptXor(String encoded, String key) {
        // The Base64 bytes are turned into a UTF-8 String first, so the XOR works on chars rather
        // than raw bytes.
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // DES decryption with a key taken from the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            // DES takes an 8-byte key, so `Arrays.copyOf` keeps only the first 8 digest bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
