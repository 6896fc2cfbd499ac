package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.game.Skills;

import app.dravaro.tasks.DravaroState;
import app.dravaro.tasks.XpFormatter;

public class DravaroInfoBox extends OverlayPanel {

    // Overlay texts, decoded once when the class is loaded
    private static final String TITLE = decryptDes("", "");
    private static final String ELAPSED_LABEL = decodeXor("", "");
    private static final String XP_LABEL = decryptHashedKey("", "");
    private static final String INFO_LABEL = decryptHashedKey("", "");
    private static final String INFO_VALUE = decryptDes("", "");
    private static final String TASK_LABEL = decodeXor("", "");
    private static final String IN_GAME_LABEL = decodeXor("", "");
    private static final String POINTS_LABEL = decodeXor("", "");
    private static final String FOOD_LABEL = decryptDes("", "");
    private static final String FOOD_FORMAT = decryptHashedKey("", "");

    private final SquireDravaro plugin;
    private final SquireDravaroConfig config;
    private final TaskManager taskManager;
    private final DravaroState state;

    @Inject
    public DravaroInfoBox(SquireDravaro plugin, SquireDravaroConfig config, DravaroState state) {
        this.plugin = plugin;
        this.config = config;
        this.taskManager = plugin.getManager();
        this.state = state;
        setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
        setLayer(OverlayLayer.ALWAYS_ON_TOP);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }

        Instant now = Instant.now();
        Duration duration = Duration.between(plugin.getStarted(), now);
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .text(TITLE)
                .color(ColorScheme.BRAND_ORANGE)
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(ELAPSED_LABEL)
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(XP_LABEL)
                .right(XpFormatter.formatXp(getXpGained()) + "" + getXpPerHour() + "")
                .build());

        panelComponent.setPreferredSize(new Dimension(278, 0));

        panelComponent.getChildren().add(LineComponent.builder()
                .left(INFO_LABEL)
                .right(INFO_VALUE)
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(TASK_LABEL)
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(IN_GAME_LABEL)
                .right(String.valueOf(state.isGameActive()))
                .build());

        if (state.isGameActive()) {
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(POINTS_LABEL)
                    .right(String.valueOf(state.getPoints()))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(FOOD_LABEL)
                    .right(String.format(FOOD_FORMAT, state.getFoodCount(), config.foodAmount()))
                    .build());
        }

        return super.render(graphics);
    }

    private int getXpGained() {
        return Skills.getExperience(Skill.FIREMAKING) - plugin.getStartXp();
    }

    private int getXpPerHour() {
        Instant now = Instant.now();
        Duration duration = Duration.between(plugin.getStarted(), now);
        double hours = duration.toMillis() / 1000L / 3600.0;

        if (!duration.isNegative() && hours != 0.0) {
            return (int) Math.floor(getXpGained() / hours);
        }

        return 0;
    }

    // Base64-decodes the input and XORs it with the key, repeating the key as needed
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // Decrypts Base64 input with the digest of the key as the secret
    private static String decryptHashedKey(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 input with DES, using the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
