/*
 * Formats an experience amount with one of three format strings, chosen by comparing against two
 * thresholds, and divides it for the upper two ranges. Thresholds, divisors, indexes and the table
 * size all come from intConstants. The format strings are Base64-decoded and decrypted at class
 * load into stringTable.
 */
package app.dravaro.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class XpFormatter
{
	private static boolean isLessThan(int lhs, int rhs) {
		return lhs < rhs;
	}

	/**
	 * Hashes the key text, keeps the first intConstants[8] bytes of the digest as the DES key,
	 * Base64-decodes the input, decrypts it and reads it as UTF-8; any exception prints a stack
	 * trace and yields null.
	 */
	private static String decryptDesString(String encrypted, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]),
					"DES"
			);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], secretKey);

			byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// Picks one of three formats by magnitude, scaling the value down for the larger ones
	public static String formatXp(int xp) {
		// Values below the first threshold, negatives included, take the first branch unscaled;
		// the other branches use integer division, which truncates.
		if (isLessThan(xp, intConstants[0])) {
			return String.format(stringTable[intConstants[1]], xp);
		} else if (isLessThan(xp, intConstants[3])) {
			return String.format(stringTable[intConstants[2]], xp / intConstants[4]);
		} else {
			return String.format(stringTable[intConstants[5]], xp / intConstants[6]);
		}
	}

	/**
	 * The cast truncates toward zero, so 1234.9 becomes 1234; NaN gives 0 and values beyond int
	 * range clamp to its limits.
	 */
	public static String formatXp(double xp) {
		return formatXp((int) xp);
	}

	private static String decryptString(String encrypted, String key) {
		try {
			// Unlike decryptDesString, the whole digest is the key.
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[5], secretKey);

			byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private static int[] intConstants;
	private static String[] stringTable;

	static {
		// Order matters: initStringTable sizes and indexes stringTable with intConstants.
		initIntConstants();
		initStringTable();
	}

	private static void initIntConstants() {
		int i0 = ~0x384f & 0x1beef;
		int i1 = (3 ^ 0x41) & ~(0xd0 ^ 0x92);
		int i2 = " ".length();
		int i3 = -(~0x1048 & 0x507f) & (~0x41 & 0x98d6f7);
		int i4 = -(~0x706 & 0x5f0e) & (~0x10 & 0x5bff);
		int i5 = "  ".length();
		int i6 = ~0x1412 & 0xf5652;
		int i7 = "   ".length();
		int i8 = 0x89 ^ 0x81;

		intConstants = new int[]{i0, i1, i2, i3, i4, i5, i6, i7, i8};
	}

	private static void initStringTable() {
		stringTable = new String[intConstants[7]];
		stringTable[intConstants[1]] = decryptString("", "");
		stringTable[intConstants[2]] = decryptDesString("", "");
		stringTable[intConstants[5]] = decryptString("", "");
	}
}
