/*
 * Maps numeric feature switch IDs to names in two ways: a map of short lowercase names for the IDs
 * in switchIds, and getSwitchName, which builds an upper-case tag followed by the ID.
 */
package app.switches;

import java.util.HashMap;
import java.util.Map;

/**
 * 开关名称
 */
public class SwitchNames {

    // 所有开关ID
    public static final int[] switchIds = new int[]{
            1001,
            1002,
            1003,
            1005,
            1006
    };

    // 开关ID与名称
    public static final Map<Integer, String> switchNames = new HashMap<Integer, String>() {
        {
            put(1001, "cooldown");
            put(1002, "boost");
            put(1003, "clean");
            put(1005, "network");
            put(1006, "battery");
        }
    };

    /**
     * 获取开关名称
     *
     * @param switchId 开关ID
     */
    public static String getSwitchName(int switchId) {
        // Any ID without a branch keeps SWITCH_UNKNOWN, and the ID is always appended: 1002 gives
        // SWITCH_BOOST:1002, and 1004 gives SWITCH_UNKNOWN:1004.
        String tag = "SWITCH_UNKNOWN";

        if (switchId == 1000) {
            // 开关总配置
            tag = "SWITCH_MAIN";
        } else if (switchId == 1001) {
            // 降温
            tag = "SWITCH_COOL_DOWN";
        } else if (switchId == 1002) {
            // 加速
            tag = "SWITCH_BOOST";
        } else if (switchId == 1003) {
            // 清理
            tag = "SWITCH_CLEAN";
        } else if (switchId == 1005) {
            // 网络
            tag = "SWITCH_NETWORK";
        } else if (switchId == 1006) {
            // 节能模式
            tag = "SWITCH_SAVE_POWER";
        }

        return tag + ":" + switchId;
    }

}
