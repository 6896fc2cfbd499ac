package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Skills;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dravaro.tasks.DravaroState;
import app.dravaro.tasks.EnterAreaTask;
import app.dravaro.tasks.GatherKindlingTask;
import app.dravaro.tasks.BurnBrazierTask;
import app.dravaro.tasks.RejuvenationPotionTask;
import app.dravaro.tasks.BrazierDodgeTask;
import app.dravaro.tasks.SnowfallDodgeTask;
import app.dravaro.tasks.DropEmptyJugTask;
import app.dravaro.tasks.GatherRootsTask;
import app.dravaro.tasks.FixBrazierTask;
import app.dravaro.tasks.FletchLogsTask;
import app.dravaro.tasks.LightBrazierTask;

@Singleton
@PluginDescriptor(name = "Squire Dravaro")
public class SquireDravaro extends SquirePlugin {

    @Inject
    private DravaroState eventListener;

    @Inject
    private DravaroInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    @Getter
    private int startXp;

    private static final Logger log = LoggerFactory.getLogger(SquireDravaro.class);

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                LightBrazierTask.class,
                EnterAreaTask.class,
                GatherKindlingTask.class,
                FixBrazierTask.class,
                DropEmptyJugTask.class,
                BurnBrazierTask.class,
                FletchLogsTask.class,
                GatherRootsTask.class,
                RejuvenationPotionTask.class,
                BrazierDodgeTask.class,
                SnowfallDodgeTask.class
        };
    }

    @Override
    protected void onStart() {
        startXp = Skills.getExperience(Skill.FIREMAKING);
        eventBus.register(eventListener);
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(eventListener);
        overlayManager.remove(infoBox);
    }

    @Provides
    SquireDravaroConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDravaroConfig.class);
    }
}
