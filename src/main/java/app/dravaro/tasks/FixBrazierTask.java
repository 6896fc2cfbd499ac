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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Fixing brazier", priority = 2, blocking = true)
public class FixBrazierTask extends Task
{
	private final DravaroState state;
	private final SquireDravaroConfig config;
	private static int[] intConstants;
	private static void initIntConstants() {
		intConstants = new int[7];
		intConstants[0] = (3 + 19 - -146 + 12 ^ 50 + 147 - 53 + 12) & (0x95 ^ 0xbd ^ (0x2f ^ 0x6a) & ~(0xcb ^ 0x8e) ^ -" ".length());
		intConstants[1] = "   ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = " ".length();
		intConstants[4] = 0x85 ^ 0x81;
		intConstants[5] = 87 + 70 - -2 + 3 ^ 152 + 18 - 63 + 60;
		intConstants[6] = 0xBF ^ 0xB7;
	}
	private static String[] stringConstants;
	private static void initStringConstants() {
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[3]] = decryptDes("", "");
		stringConstants[intConstants[2]] = decryptCipher("", "");
		stringConstants[intConstants[1]] = decryptCipher("", "");
		stringConstants[intConstants[4]] = decodeXor("", "");
	}

	@Inject
	public FixBrazierTask(final DravaroState state, final SquireDravaroConfig config)
	{
		this.state = state;
		this.config = config;
	}

	@Subscribe
	public void onChatMessage(final ChatMessage event)
	{
		final String message = event.getMessage();
		if (!isZeroInt(message.contains(stringConstants[intConstants[3]]) ? 1 : 0) || isNonZero(message.contains(stringConstants[intConstants[2]]) ? 1 : 0)) {
			sleep(intConstants[0]);
		}
	}

	public boolean run()
	{
		if (isNonZero(state.isGameActive() ? 1 : 0) && isNonZero(state.isBrazierBroken() ? 1 : 0) && !isNonZero(state.isFixing() ? 1 : 0))
		{
			final BrazierSpot brazierSpot = state.getBrazierSpot();
			final Player local = Players.getLocal();
			if (isGreaterThan(brazierSpot.getLocation().distanceTo(local), intConstants[1])) {
				return intConstants[0] != 0;
			}
			final TileObject nearest = TileObjects.getNearest(brazierSpot.getLocation(), object ->
				(isNotNull(object.getName()) && isNonZero(object.getName().toLowerCase(Locale.ROOT).contains(stringConstants[intConstants[1]]) ? 1 : 0) && isLessOrEqual(brazierSpot.getLocation().distanceTo(object), intConstants[1]) && isNonZero(object.hasAction(stringConstants[intConstants[4]]) ? 1 : 0)) ? (intConstants[3] != 0) : (intConstants[0] != 0));
			if (isNull(nearest)) {
				return intConstants[0] != 0;
			}
			nearest.interact(stringConstants[intConstants[0]]);
			sleep(intConstants[2]);
			return intConstants[3] != 0;
		}
		else
		{
			return intConstants[0] != 0;
		}
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZeroInt(final int n) {
		return n == 0;
	}

	// Decrypts Base64 text with a key derived from the digest of the second argument
	private static String decryptCipher(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(intConstants[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String decodeXor(String string, final String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = string2.toCharArray();
		int n = intConstants[0];
		final char[] charArray2 = string.toCharArray();
		for (int length = charArray2.length, i = intConstants[0]; isLessThan(i, length); ++i) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
			"".length();
			++n;
			"".length();
			if (" ".length() <= 0) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isLessOrEqual(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	// Decrypts Base64 text with DES, keyed by the first 8 digest bytes of the second argument
	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(intConstants[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static {
		initIntConstants();
		initStringConstants();
	}
}
