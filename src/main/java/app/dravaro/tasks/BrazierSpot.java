package app.dravaro.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/** The tiles to stand on beside the four braziers, south-west first. */
@Getter
@RequiredArgsConstructor
public enum BrazierSpot {
    SOUTH_WEST(new WorldPoint(1621, 3998, 0)),
    SOUTH_EAST(new WorldPoint(1639, 3998, 0)),
    NORTH_WEST(new WorldPoint(1621, 4016, 0)),
    NORTH_EAST(new WorldPoint(1639, 4016, 0));

    private final WorldPoint location;
}
