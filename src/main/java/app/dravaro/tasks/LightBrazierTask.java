/*
 * Lights a brazier at the spot held by `DravaroState`. From stage 4 on, the task lets
 * `handleStage` act and otherwise walks back toward the spot. Below stage 4 it acts only within 3
 * tiles of the spot, and only when an NPC with `DRAVARO_NPC_ID` stands within 10 tiles of it. It
 * then interacts with a nearby object whose name and action match stored texts. The `idleTicks`
 * field counts calls with no such NPC and triggers `rotateBrazier` once the count passes 8. A chat
 * line containing either of two stored texts calls `sleep(0)`, while a successful interaction
 * calls `sleep(2)`.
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
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Lighting Brazier", priority = 2, blocking = true, register = true)
public class LightBrazierTask extends Task {
    public static final int DRAVARO_NPC_ID = 7371;
    /**
     * Filled once in the static block: index 0 is the interaction action, 1 and 2 are matched
     * against chat, 3 against object names and 4 against object actions.
     */
    private static String[] texts;
    private final DravaroState context;
    private final SquireDravaroConfig config;
    /**
     * Reset to 0 both when the brazier rotates and when an interaction is issued, so it only
     * measures consecutive calls without the NPC.
     */
    private int idleTicks = 0;

    static {
        texts = new String[5];
        texts[0] = decryptDes("", "");
        texts[1] = decryptXor("", "");
        texts[2] = decryptXor("", "");
        texts[3] = decryptWithDigestKey("", "");
        texts[4] = decryptXor("", "");
    }

    @Inject
    public LightBrazierTask(DravaroState context, SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (message.contains(texts[1]) || message.contains(texts[2])) {
            this.sleep(0);
        }
    }

    public boolean run() {
        if (!this.context.isGameActive()) {
            return false;
        }
        BrazierSpot spot = this.context.getBrazierSpot();
        Player local = Players.getLocal();
        if (this.context.getStage() >= 4) {
            // When `handleStage` does not act, the player is walked back unless it is already
            // moving or closer than 3 tiles.
            if (this.context.handleStage()) {
                return true;
            } else if (local.isMoving() || spot.getLocation().distanceTo(local) < 3) {
                return false;
            } else {
                Movement.walk(spot.getLocation());
                return true;
            }
        } else if (spot.getLocation().distanceTo(local) > 3) {
            return false;
        } else {
            if (NPCs.getNearest(spot.getLocation(), npc -> npc.getId() == DRAVARO_NPC_ID
                    && npc.distanceTo(spot.getLocation()) <= 10) == null) {
                // No matching NPC at this brazier for too long: let the state pick another one
                if (this.idleTicks > 8) {
                    // With the check before the increment, nine counted calls raise `idleTicks` to
                    // 9, and the next call without the NPC rotates.
                    this.context.rotateBrazier();
                    this.idleTicks = 0;
                    return false;
                } else {
                    // A call counts toward rotation only when the player is within 10 tiles of the
                    // spot.
                    if (spot.getLocation().distanceTo(Players.getLocal()) < 10) {
                        ++this.idleTicks;
                    }

                    return false;
                }
            } else {
                TileObject brazier = TileObjects.getNearest(spot.getLocation(), object -> {
                    // The name is lowercased with `Locale.ROOT` so the match does not depend on
                    // the default locale's case rules, and the object must lie within 3 tiles of
                    // the spot.
                    return object.getName() != null
                            && object.getName().toLowerCase(Locale.ROOT).contains(texts[3])
                            && object.hasAction(texts[4])
                            && spot.getLocation().distanceTo(object) <= 3;
                });
                if (brazier == null) {
                    return false;
                } else {
                    this.idleTicks = 0;
                    // The interaction uses `texts[0]`, a different entry from the action
                    // `texts[4]` checked in the filter.
                    brazier.interact(texts[0]);
                    this.sleep(2);
                    return true;
                }
            }
        }
    }

    // Base64-decodes the text and XORs it with the key, repeating the key as needed
    private static String decryptXor(String encoded, String key) {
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

    // Decryption with the whole digest of the key as the secret key
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            // Unlike `decryptDes`, the whole digest becomes the key, and the key and cipher
            // algorithms come from the given name strings.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
