package app.dravaro.tasks;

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
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name = "Burning at brazier",
		register = true
)
public class BurnBrazierTask extends Task
{
	private static int[] intConstants;
	private static String[] stringTable;

	static {
		initIntConstants();

		initStringTable();
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	// Base64-decodes the input, then XORs it with the key repeated over its length
	private static String decryptXorString(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyArray = key.toCharArray();
		int keyIndex = intConstants[0];
		for (char c : encrypted.toCharArray()) {
			decrypted.append((char) ((int) c ^ keyArray[keyIndex++ % keyArray.length]));
		}
		return String.valueOf(decrypted);
	}

	private static String decryptDesString(String encrypted, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[6], secretKey);

			byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String decryptDesKeyed(String encrypted, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]),
					"DES"
			);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[6], secretKey);

			byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		String message = event.getMessage();

		if (!isZero(message.contains(stringTable[intConstants[6]]) ? 1 : 0) || isNonZero(message.contains(stringTable[intConstants[5]]) ? 1 : 0)) {
			retryCount = intConstants[0];
		}
	}

	private static void initStringTable() {
		stringTable = new String[intConstants[9]];
		stringTable[intConstants[0]] = decryptXorString("", "");
		stringTable[intConstants[1]] = decryptDesKeyed("", "");
		stringTable[intConstants[6]] = decryptDesString("", "");
		stringTable[intConstants[5]] = decryptXorString("", "");
		stringTable[intConstants[7]] = decryptDesKeyed("", "");
		stringTable[intConstants[8]] = decryptXorString("", "");
	}

	private static void initIntConstants() {
		int i0 = (117 + 20 - 41 + 37 ^ 132 + 0 - -5 + 34) & (0x78 ^ 0x50 ^ (0x9f ^ 0x99) ^ -" ".length());
		int i1 = " ".length();
		int i2 = ~0x1a12 & 0x1ef2;
		int i3 = ~0x2b20 & 0x7bf7;
		int i4 = -(~0x2621 & 0x76b5) & (~0xc2c & 0x5fff);
		int i5 = "   ".length();
		int i6 = "  ".length();
		int i7 = 0x9e ^ 0x9a;
		int i8 = 31 + 83 - 96 + 148 ^ 49 + 155 - 189 + 148;
		int i9 = 77 + 153 - 130 + 81 ^ 54 + 88 - 72 + 109;
		int i10 = 0x7d ^ 0x75;

		intConstants = new int[]{i0, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10};
	}

	private static boolean isEqual(int lhs, int rhs) {
		return lhs == rhs;
	}

	private static boolean isLessOrEqual(int lhs, int rhs) {
		return lhs <= rhs;
	}

	private final SquireDravaroConfig config;
	private final DravaroState state;

	private int retryCount = intConstants[0];

	private static final int BUILDING_ANIM = intConstants[4];
	private static final int IDLE_ANIM = intConstants[2];

	@Inject
	public BurnBrazierTask(SquireDravaroConfig config, DravaroState state)
	{
		this.config = config;
		this.state = state;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	@Override
	public boolean run()
	{
		if (!isNonZero(state.isInsideArena() ? 1 : 0) || isNonZero(state.shouldSkipBurning() ? 1 : 0) || isNonZero(state.isBurningBlocked() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		Player player = Players.getLocal();
		BrazierSpot spot = state.getBrazierSpot();
		TileObject brazier = TileObjects.getNearest(spot.getLocation(), to -> {
			if (isNotNull(to.getName()) && isNonZero(to.getName().toLowerCase(Locale.ROOT).contains(stringTable[intConstants[7]]) ? 1 : 0) &&
					isNonZero(to.hasAction(stringTable[intConstants[8]]) ? 1 : 0) &&
					isLessOrEqual(spot.getLocation().distanceTo(to), intConstants[5])) {
				return intConstants[1] != 0;
			}
			return intConstants[0] != 0;
		});

		if (!isNotNull(brazier) || isNonZero(player.isMoving() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		GameObject gameBrazier = (GameObject) brazier;

		if (isZero(gameBrazier.getWorldArea().isInMeleeDistance(player.getWorldLocation()) ? 1 : 0))
		{
			Movement.walk(spot.getLocation());
			return intConstants[1] != 0;
		}

		if (isEqual(Players.getLocal().getAnimation(), intConstants[2]) && isNonZero(Inventory.contains(intConstants[3]) ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		if (!isNonZero(gameBrazier.hasAction(stringTable[intConstants[0]]) ? 1 : 0) ||
				isEqual(Players.getLocal().getAnimation(), intConstants[4]))
		{
			retryCount = intConstants[5];
			return intConstants[0] != 0;
		}

		// Wait a few ticks before interacting again
		if (isPositive(retryCount))
		{
			retryCount--;
			return intConstants[1] != 0;
		}

		gameBrazier.interact(stringTable[intConstants[1]]);

		return intConstants[1] != 0;
	}
}
