/*
 * A confirm popup that is configured through setters before it is shown. On the first show,
 * BasePopupView inflates the layout and calls onCreate, which copies the title, content and button
 * texts into the views and wires both buttons. Setters called after that first show never reach
 * the views, because onCreate runs only once.
 */
package com.wgni.intelligentaccelerator.common.dialog;

import app.ads.manager.AdManager;
import app.popup.core.BasePopupView;
import app.popup.core.listener.FirstButtonListener;
import app.popup.core.listener.SecondButtonListener;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.wgni.intelligentaccelerator.R;

/**
 * A confirm popup with a title, a content and two buttons; each button dismisses it, then calls
 * its listener. With showAd it shows a native ad in its own container.
 */
public class TwoBtnConfirmPopupView extends BasePopupView {

    /**
     * Read only in onCreate; set it before the first show to remove the first button from the
     * layout with GONE.
     */
    public boolean hideFirstButton = false;

    private boolean showAd = false;
    private String title;
    private CharSequence content;
    private String firstButtonText;
    private String secondButtonText;
    private SecondButtonListener secondButtonListener;
    private FirstButtonListener firstButtonListener;

    public TwoBtnConfirmPopupView(Activity activity) {
        super(activity);
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /**
     * A contentBuilder, when given, is shown in place of content.
     */
    public void setContent(String title, CharSequence content, SpannableStringBuilder contentBuilder, String hint) {
        this.title = title;
        // A null contentBuilder falls back to content. If both are null, the content view shows
        // empty text.
        this.content = null != contentBuilder ? contentBuilder : content;
    }

    public void setFirstButtonText(String text) {
        this.firstButtonText = text;
    }

    public void setSecondButtonText(String text) {
        this.secondButtonText = text;
    }

    /**
     * Takes the second button's listener first. Either listener may be null, because the click
     * handlers check before calling.
     */
    public void setListener(SecondButtonListener secondButtonListener, FirstButtonListener firstButtonListener) {
        this.secondButtonListener = secondButtonListener;
        this.firstButtonListener = firstButtonListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_two_btn_confirm;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);

        TextView firstButton = findViewById(R.id.btn_first);
        firstButton.setText(firstButtonText);
        firstButton.setVisibility(hideFirstButton ? GONE : VISIBLE);
        firstButton.setOnClickListener(v -> {
            // Dismissing first means a listener that opens another popup finds this one already
            // removed from the activity.
            dismiss();
            if (null != firstButtonListener) {
                firstButtonListener.onFirstButtonClick();
            }
        });

        TextView secondButton = findViewById(R.id.btn_second);
        secondButton.setText(secondButtonText);
        secondButton.setOnClickListener(v -> {
            dismiss();
            if (null != secondButtonListener) {
                secondButtonListener.onSecondButtonClick();
            }
        });

        // The ad goes into the fl_ad container with no listener. showAd must be set before the
        // first show, since this runs only in onCreate.
        if (showAd) {
            AdManager.showNativeAd2(activity, findViewById(R.id.fl_ad), null);
        }
    }
}
