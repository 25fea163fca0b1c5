/*
 * Shows a loading popup over the activity. The title given at construction is written into the
 * layout's title view when BasePopupView first inflates the layout on show.
 */
package com.wgni.intelligentaccelerator.common.dialog;

import app.popup.core.BasePopupView;

import android.app.Activity;
import android.widget.TextView;

import com.wgni.intelligentaccelerator.R;

/**
 * A loading popup: a progress indicator and its title.
 */
public class LoadingPopupViewCustom extends BasePopupView {

    private final String title;

    public LoadingPopupViewCustom(Activity activity, String title, boolean unused) {
        super(activity);
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_loading;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }
}
