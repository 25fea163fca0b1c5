/*
 * Plain JUnit without Robolectric: checks that getSwitchName gives a switch's tag, a colon and its
 * id, with SWITCH_UNKNOWN for an id that has no tag, and that switchNames holds an entry for each
 * id in switchIds.
 */
package app.switches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwitchNamesTest {

    @Test
    public void switchNamesAreTagAndId() {
        assertEquals("SWITCH_MAIN:1000", SwitchNames.getSwitchName(1000));
        assertEquals("SWITCH_BOOST:1002", SwitchNames.getSwitchName(1002));
        assertEquals("SWITCH_SAVE_POWER:1006", SwitchNames.getSwitchName(1006));
        assertEquals("SWITCH_UNKNOWN:1004", SwitchNames.getSwitchName(1004));

        // Equal sizes plus every id being present mean the map holds exactly the ids in switchIds,
        // provided that array has no duplicates.
        assertEquals(SwitchNames.switchIds.length, SwitchNames.switchNames.size());
        for (int switchId : SwitchNames.switchIds) {
            assertTrue(SwitchNames.switchNames.containsKey(switchId));
        }
    }
}
