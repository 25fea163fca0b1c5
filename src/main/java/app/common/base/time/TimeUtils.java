package app.common.base.time;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public class TimeUtils {

    /**
     * True when today, in the given zone (such as "UTC+00"), is the calendar day right after the
     * day of millis.
     */
    public static boolean isNextDay(long millis, String zone) {
        ZoneId zoneId = ZoneId.of(zone);
        LocalDate day = Instant.ofEpochMilli(millis).atZone(zoneId).toLocalDate();
        return LocalDate.now(zoneId).equals(day.plusDays(1));
    }
}
