package app.dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name = "Entering Dravaro Area",
		priority = 1
)
public class EnterAreaTask extends Task
{
	private final SquireDravaroConfig config;
	private final DravaroState state;

	@Inject
	public EnterAreaTask(DravaroState state, SquireDravaroConfig config) {
		this.state = state;
		this.config = config;
	}

	private static final WorldPoint ENTRY_POINT;
	private static final int DUNGEON_DOOR_ID;
	private static int[] intConstants;
	private static String[] stringTable;

	static {
		initIntConstants();
		initStringTable();
		DUNGEON_DOOR_ID = intConstants[2];
		ENTRY_POINT = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
	}

	private static void initIntConstants() {
		int i0 = (121 + 2 - 23 + 72 ^ 77 + 135 - 186 + 163) & (111 + 28 - 70 + 89 ^ 82 + 4 - 66 + 123 ^ -" ".length());
		int i1 = " ".length();
		int i2 = -(~0x229d & 0x269f) & (~0x70 & 0x76fb);
		int i3 = ("  ".length());
		int i4 = ~0x4921 & 0x4f7f;
		int i5 = -(~0x4a7a & 0x5afb) & (~0 & 0x1ffb);

		intConstants = new int[]{i0, i1, i2, i3, i4, i5};
	}

	private static void initStringTable() {
		stringTable = new String[intConstants[1]];
		stringTable[intConstants[0]] = decryptXorString("", "");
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

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	@Override
	public boolean run()
	{
		if (!isNonZero(Movement.shouldWalk() ? 1 : 0) || isNonZero(state.isInsideArena() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}

		TileObject dungeonDoor = TileObjects.getNearest(DUNGEON_DOOR_ID);
		if (isNull(dungeonDoor))
		{
			Movement.walk(ENTRY_POINT);
			sleep(intConstants[1]);
			return intConstants[0] != 0;
		}

		dungeonDoor.interact(stringTable[intConstants[0]]);
		sleep(intConstants[3]);

		return intConstants[1] != 0;
	}
}
