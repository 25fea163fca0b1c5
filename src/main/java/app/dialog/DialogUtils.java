/*
 * Helpers that show popups through the app's Popup builder: a two-button confirm dialog that can
 * show an ad, and a loading dialog that is later closed through dismissLoading. showConfirmDialog
 * passes showAd false to showConfirmDialogWithAd, which calls buildTwoBtnDialog with no spannable
 * content. Both popups are configured not to close on back press or on a touch outside, so closing
 * is left to the popup's own views or to an explicit dismiss.
 */
package app.dialog;

import app.ui.util.display.ScreenUtils;
import app.popup.core.Popup;
import app.popup.core.listener.FirstButtonListener;
import app.popup.core.listener.SecondButtonListener;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.wgni.intelligentaccelerator.common.dialog.LoadingPopupViewCustom;
import com.wgni.intelligentaccelerator.common.dialog.TwoBtnConfirmPopupView;

public class DialogUtils {

    /**
     * 关闭加载提示框
     *
     * @param loadingView 加载提示框
     */
    public static void dismissLoading(LoadingPopupViewCustom loadingView) {
        // Accepts null, so callers can pass a loading view that was never created.
        if (null != loadingView) {
            loadingView.dismiss();
        }
    }

    /**
     * 构建并显示双按钮确认框
     */
    public static void buildTwoBtnDialog(Activity activity,
                                         String title, CharSequence content, SpannableStringBuilder contentBuilder,
                                         String firstText, FirstButtonListener firstClick,
                                         String secondText, SecondButtonListener listener, boolean showAd) {
        // An empty or null first label hides the first button instead of showing a blank one.
        boolean hideFirstButton = false;
        if (TextUtils.isEmpty(firstText)) {
            hideFirstButton = true;
        }

        TwoBtnConfirmPopupView confirmPopupView = new TwoBtnConfirmPopupView(activity);
        confirmPopupView.setShowAd(showAd);
        // Title, plain content and the optional spannable builder are handed to the view together;
        // which one it displays is decided by the view.
        confirmPopupView.setContent(title, content, contentBuilder, null);
        confirmPopupView.setFirstButtonText(firstText);
        confirmPopupView.setSecondButtonText(secondText);
        // The second-button listener is the first argument here, and the first-button listener is
        // the second.
        confirmPopupView.setListener(listener, firstClick);
        confirmPopupView.hideFirstButton = hideFirstButton;

        // Configures the builder around confirmPopupView with both size limits set to the screen
        // width; show is then called on the view itself.
        new Popup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .maxWidth(ScreenUtils.getScreenWidth())
                .maxHeight(ScreenUtils.getScreenWidth())
                .asCustom(confirmPopupView);

        confirmPopupView.show();
    }

    /**
     * 显示确定取消框
     *
     * @param activity      当前活动实例
     * @param title         对话框标题
     * @param content       对话框内容
     * @param firstText     第一个按钮文本
     * @param firstClick    第一个按钮回调
     * @param secondText    第二个按钮文本
     * @param listener      第二个按钮回调
     */
    public static void showConfirmDialog(Activity activity,
                                         String title, CharSequence content,
                                         String firstText, FirstButtonListener firstClick,
                                         String secondText, SecondButtonListener listener) {
        showConfirmDialogWithAd(activity, title, content, firstText, firstClick, secondText, listener, false);
    }

    /**
     * 显示确定取消框
     *
     * @param activity      当前活动实例
     * @param title         对话框标题
     * @param content       对话框内容
     * @param firstText     第一个按钮文本
     * @param firstClick    第一个按钮回调
     * @param secondText    第二个按钮文本
     * @param listener      第二个按钮回调
     */
    public static void showConfirmDialogWithAd(Activity activity,
                                         String title, CharSequence content,
                                         String firstText, FirstButtonListener firstClick,
                                         String secondText, SecondButtonListener listener,
                                               boolean showAd) {
        buildTwoBtnDialog(activity, title, content, null, firstText, firstClick, secondText, listener, showAd);
    }

    /**
     * 显示加载等待框
     *
     * @param activity      当前活动实例
     * @param title         对话框标题
     */
    public static LoadingPopupViewCustom showLoadingDialog(Activity activity, String title) {
        // The result of asCustom is cast back to the loading view type so it can be shown here and
        // returned for dismissLoading.
        LoadingPopupViewCustom loadingPopupView = (LoadingPopupViewCustom) new Popup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .maxHeight(ScreenUtils.getScreenWidth())
                .maxWidth(ScreenUtils.getScreenWidth())
                .asCustom(new LoadingPopupViewCustom(activity, title, false));

        loadingPopupView.show();

        return loadingPopupView;
    }

}
