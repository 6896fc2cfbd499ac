// Stand-in (stubs/) for the game client, which cannot be had here: it holds the stand-in game world
// that every query reads, and records in order each action the plug-in sends to the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Client {
    private Player localPlayer = new Player();
    private final List<TileObject> tileObjects = new ArrayList<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Skill, Integer> experience = new EnumMap<>(Skill.class);
    private final List<String> actions = new ArrayList<>();
    private int baseX;
    private int baseY;
    private int plane;

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public int getSkillExperience(Skill skill) {
        return experience.getOrDefault(skill, 0);
    }

    public void act(String action) {
        actions.add(action);
    }
}
