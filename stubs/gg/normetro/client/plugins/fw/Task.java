// Stand-in (stubs/) for the Squire task framework: a task runs once a game tick unless it sleeps.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    /** Acts when it should; true when it did. */
    public abstract boolean run();

    /** Skips this task for the given number of game ticks; 0 wakes it. */
    public void sleep(int ticks) {
        sleepTicks = ticks;
    }

    TaskDesc getDesc() {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
