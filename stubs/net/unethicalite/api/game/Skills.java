// Stand-in (stubs/) for the helper API's skills: reads the client's skill experience.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Skills {
    private Skills() {
    }

    public static int getExperience(Skill skill) {
        return Static.getClient().getSkillExperience(skill);
    }
}
