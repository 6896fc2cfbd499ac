// Stand-in (stubs/) for the helper API's time helpers.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time {
    private Time() {
    }

    /** The duration as h:mm:ss. */
    public static String format(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
