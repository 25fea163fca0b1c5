/*
 * Typed getters and setters over one MMKV store opened by ID in multi-process mode, so every
 * process of the app shares the same keys. Each access goes through getPrefs, and a missing key
 * yields the default passed to decode, such as false or 0. Some values are handled on read:
 * getUserId creates an ID on first use, and the keep-alive tick info is stored as JSON text.
 */
package app.core;

import app.toolkit.base.util.JsonParser;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.wgni.intelligentaccelerator.common.timer.AliveRunningTimerTickInfo;

import java.util.UUID;

/**
 * 数据本地持久化
 */
public class PrefStore {

    /**
     * 获取 MMKV 实例
     */
    public static MMKV getPrefs() {
        // Called on every access rather than cached; every method here goes through it, so
        // changing the ID or mode would move every key at once.
        return MMKV.mmkvWithID("APP_DEFAULT", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * 是否已用户同意隐私协议
     */
    public static boolean isPrivacyAgreed() {
        return getPrefs().decodeBool("INTERNAL_IsAgreePrivacy", false);
    }

    /**
     * 设置用户同意隐私协议
     */
    public static void setPrivacyAgreed(boolean isAgreed) {
        getPrefs().encode("INTERNAL_IsAgreePrivacy", isAgreed);
    }


    /**
     * 是否已在首次启动时自动清理
     */
    public static boolean isAutoCleanedInFirstLaunch() {
        return getPrefs().decodeBool("AUTO_CLEANED_IN_FIRST_LAUNCH", false);
    }

    /**
     * 设置已在首次启动时自动清理标志
     */
    public static void setAutoCleanedInFirstLaunch(boolean result) {
        getPrefs().encode("AUTO_CLEANED_IN_FIRST_LAUNCH", result);
    }


    /**
     * 广告总播放数量
     */
    public static int getTotalAdShows() {
        // A missing key reads as 0. Attribution setup compares this total against the remote
        // ad-show threshold.
        return getPrefs().decodeInt("TOTAL_AD_SHOWS", 0);
    }

    /**
     * 增加播放数量
     */
    public static void addTotalAdShows(int shows) {
        // Adds to the stored count; for example, 4 stored plus 2 stores 6.
        int total = getTotalAdShows() + shows;
        getPrefs().encode("TOTAL_AD_SHOWS", total);
    }


    /**
     * 获取是否为隐藏图标模式配置
     */
    public static boolean isIconHidden() {
        return getPrefs().decodeBool("HIDE_ICON_CFG", false);
    }

    /**
     * 保存是否为隐藏图标模式配置
     * @param hidden    是否为隐藏模式
     */
    public static void setIconHidden(boolean hidden) {
        getPrefs().encode("HIDE_ICON_CFG", hidden);
    }


    /**
     * 获取自定义 bool 配置参数
     *
     * @param name 参数名称
     * @param defaultValue 默认值
     */
    public static boolean getBoolean(String name, boolean defaultValue) {
        return getPrefs().decodeBool(name, defaultValue);
    }

    /**
     * 保存自定义 bool 配置参数
     *
     * @param name     参数名称
     * @param value 参数值
     */
    public static void putBoolean(String name, boolean value) {
        getPrefs().encode(name, value);
    }

    /**
     * 获取自定义长整型 long 配置参数
     *
     * @param name 参数名称
     */
    public static long getLong(String name) {
        // A missing key reads as 0, so getFirstLaunchTime returns 0 until setFirstLaunchTime has
        // run.
        return getPrefs().decodeLong(name, 0);
    }

    /**
     * 保存自定义长整型 long 配置参数
     *
     * @param name 参数名称
     * @param value 参数值
     */
    public static void putLong(String name, long value) {
        getPrefs().encode(name, value);
    }

    /**
     * 获取保存的归因来源
     */
    public static String getAttributeFrom() {
        // No default is passed here; callers test the result with TextUtils.isEmpty, which treats
        // null and empty alike.
        return getPrefs().decodeString("ATTRIBUTE_FROM");
    }

    /**
     * 保存归因来源
     * @param attributeFrom     归因来源
     */
    public static void setAttributeFrom(String attributeFrom) {
        getPrefs().encode("ATTRIBUTE_FROM", attributeFrom);
    }

    /**
     * 获取用户 ID，首次读取时生成并保存
     */
    public static String getUserId() {
        // When no ID is stored, or an empty one is, a random UUID is generated and saved, so later
        // calls in any process get the same value.
        String userId = getPrefs().decodeString("USER_ID");
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            getPrefs().encode("USER_ID", userId);
        }
        return userId;
    }

    /**
     * 获取首次启动的时间
     */
    public static long getFirstLaunchTime() {
        return getLong("FIRST_LAUNCH_TIME");
    }

    /**
     * 设置首次启动的时间
     * @param firstLaunchTime   首次启动的时间
     */
    public static void setFirstLaunchTime(long firstLaunchTime) {
        putLong("FIRST_LAUNCH_TIME", firstLaunchTime);
    }

    /**
     * 获取最后一次保活定时回调信息
     */
    public static AliveRunningTimerTickInfo getLastAliveTimerTickInfo() {
        // Defaults to the text {}, so a missing key parses from empty JSON; the empty-check branch
        // returns null only if an empty string was stored.
        String data = getPrefs().decodeString("LAST_ALIVE_TIMER_TICK_INFO", "{}");
        if (!TextUtils.isEmpty(data)) {
            return JsonParser.fromJson(data, AliveRunningTimerTickInfo.class);
        } else {
            return null;
        }
    }

    /**
     * 保存最后一次保活定时回调信息
     */
    public static void setLastAliveTimerTickInfo(AliveRunningTimerTickInfo info) {
        // A null info is stored as {} rather than removing the key, matching the read default
        // above.
        String data = "{}";
        if (info != null) {
            data = JsonParser.toJson(info);
        }
        getPrefs().encode("LAST_ALIVE_TIMER_TICK_INFO", data);
    }

    /**
     * 设置主页面上进度
     */
    public static void setMainProgress(int progress) {
        getPrefs().encode("MAIN_CURR_PROGRESS", progress);
    }

    /**
     * 获取主页面上次进度
     */
    public static int getMainProgress() {
        return getPrefs().decodeInt("MAIN_CURR_PROGRESS", 0);
    }

    /**
     * 保存是否显示小部件的标志
     *
     * @param shown     是否显示小部件
     */
    public static void setWidgetShown(boolean shown) {
        getPrefs().encode("IS_SHOW_WIDGET", shown);
    }

    /**
     * 获取是否显示小部件的标志
     */
    public static boolean isWidgetShown() {
        return getPrefs().decodeBool("IS_SHOW_WIDGET", false);
    }


    /**
     * 设置 TY 类型
     */
    public static void setTyType(int tyType) {
        getPrefs().encode("TY_TYPE", tyType);
    }

    /**
     * 获取 TY 类型
     */
    public static int getTyType() {
        return getPrefs().decodeInt("TY_TYPE", 0);
    }
}
