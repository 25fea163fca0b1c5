/*
 * Checks PrefStore's static settings under Robolectric: defaults before anything is written,
 * values read back after writing, a user id that is made once and then kept, and the alive-timer
 * tick info, which is kept as a string under its own key. None of the tests reads a value that
 * another test writes, so the order they run in does not matter.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wgni.intelligentaccelerator.common.timer.AliveRunningTimerTickInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefStoreTest {

    @Test
    public void settingsAreReadBackThroughAFreshStore() {
        assertFalse(PrefStore.isPrivacyAgreed());
        assertNull(PrefStore.getAttributeFrom());
        // A key that was never written reads as 0.
        assertEquals(0, PrefStore.getLong("UNSET"));

        PrefStore.setPrivacyAgreed(true);
        // addTotalAdShows adds to the stored count, so 3 then 2 read back as 5.
        PrefStore.addTotalAdShows(3);
        PrefStore.addTotalAdShows(2);
        PrefStore.setAttributeFrom("organic");
        PrefStore.putLong("LAST_CLEAN", 42L);

        assertTrue(PrefStore.isPrivacyAgreed());
        assertEquals(5, PrefStore.getTotalAdShows());
        assertEquals("organic", PrefStore.getAttributeFrom());
        assertEquals(42L, PrefStore.getLong("LAST_CLEAN"));
    }

    @Test
    public void userIdIsCreatedOnceAndKept() {
        String userId = PrefStore.getUserId();

        // Only the length is checked; 36 is the length of a UUID's standard text form.
        assertEquals(36, userId.length());
        assertEquals(userId, PrefStore.getUserId());
        // The id is stored under USER_ID in the store getPrefs returns, and later calls give the
        // same id.
        assertEquals(userId, PrefStore.getPrefs().decodeString("USER_ID"));
    }

    @Test
    public void aliveTimerTickInfoIsKeptAsJson() {
        // With nothing stored, the getter returns an object with tickTime 0, not null.
        assertEquals(0, PrefStore.getLastAliveTimerTickInfo().tickTime);

        AliveRunningTimerTickInfo info = new AliveRunningTimerTickInfo();
        info.tickTime = 1700000000123L;
        PrefStore.setLastAliveTimerTickInfo(info);
        assertEquals(1700000000123L, PrefStore.getLastAliveTimerTickInfo().tickTime);

        // Storing null brings back that same default.
        PrefStore.setLastAliveTimerTickInfo(null);
        assertEquals(0, PrefStore.getLastAliveTimerTickInfo().tickTime);

        // An empty string under the key reads back as null, unlike an absent value, so callers of
        // the getter must handle null.
        PrefStore.getPrefs().encode("LAST_ALIVE_TIMER_TICK_INFO", "");
        assertNull(PrefStore.getLastAliveTimerTickInfo());
    }
}
