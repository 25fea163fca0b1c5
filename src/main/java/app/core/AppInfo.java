/*
 * Static holder for app-wide data: a context set through setContext, an extras map, a start
 * timestamp, and getters that read string settings through ConfigReader. Most getters use
 * AppContext's context, but getAppName uses the field, so it depends on setContext having run
 * first.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import com.app.main.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用核心信息
 */
public class AppInfo {

    // 全局上下文
    public static Context context;

    // 附加信息
    public static Map<String, Object> extras = new HashMap<>();

    // 应用启动时间
    public static long startTime = 0;

    /**
     * 获取全局上下文
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 获取反馈邮箱
     */
    public static String getFeedbackEmail() {
        return ConfigReader.getString(AppContext.getContext(), "FEEDBACK_EMAIL");
    }

    /**
     * 获取应用名称
     */
    public static String getAppName() {
        return ConfigReader.getAppName(getContext());
    }

    /**
     * 获取用户协议地址
     */
    public static String getUserAgreementUrl() {
        return ConfigReader.getString(AppContext.getContext(), "USER_AGREEMENT_URL");
    }

    /**
     * 获取隐私协议地址
     */
    public static String getPrivacyUrl() {
        return ConfigReader.getString(AppContext.getContext(), "USER_PRIVACY_URL");
    }

    /**
     * 设置全局上下文
     */
    public static void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * 记录启动时间
     */
    public static void recordStartTime() {
        // elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock changes,
        // so differences against startTime give durations.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 获取应用商店链接
     */
    public static String getStoreUrl() {
        // Builds the store listing address from the running package name.
        return "https://play.google.com/store/apps/details?id=" + AppContext.getContext().getPackageName();
    }
}
