package app.dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty jug")
public class DropEmptyJugTask extends Task
{
	private static int[] intConstants;

	private static void initIntConstants() {
		intConstants = new int[3];
		intConstants[0] = " ".length();
		intConstants[1] = (0xb8 ^ 0x9c) & ~(0x9a ^ 0xbe);
		intConstants[2] = -(~0x2e4c & 0x6e6d) & (~0x1850 & 0x5fff);
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	private static boolean isZero(int n) {
		return n == 0;
	}

	private static String[] stringConstants;

	private static void initStringConstants() {
		stringConstants = new String[intConstants[0]];
		stringConstants[intConstants[1]] = decodeXor("", "");
	}

	public boolean run()
	{
		if (isZero(Inventory.contains(intConstants[2]) ? 1 : 0)) {
			return intConstants[1] != 0;
		}
		Inventory.getFirst(intConstants[2]).interact(stringConstants[intConstants[1]]);
		return intConstants[0] != 0;
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String decodeXor(String string, final String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = string2.toCharArray();
		int n = intConstants[1];
		final char[] charArray2 = string.toCharArray();
		for (int length = charArray2.length, i = intConstants[1]; isLessThan(i, length); ++i) {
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

	static {
		initIntConstants();
		initStringConstants();
	}
}
