package app.popup.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the activity's content as a view. Its layout is inflated once, on the first
 * show, and its size is capped at maxWidth and maxHeight.
 */
public abstract class BasePopupView extends FrameLayout {

    protected final Activity activity;

    boolean dismissOnBackPressed = true;
    boolean dismissOnTouchOutside = true;
    int maxWidth = 0;
    int maxHeight = 0;

    private View content;

    public BasePopupView(Activity activity) {
        super(activity);
        this.activity = activity;
        setFocusableInTouchMode(true);
        // Consumes touches outside the content, so they reach nothing beneath the popup.
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract int getLayoutId();

    /**
     * Called once the layout is inflated, to fill its views.
     */
    protected abstract void onCreate();

    public void show() {
        if (null == content) {
            content = LayoutInflater.from(activity).inflate(getLayoutId(), this, false);
            content.setClickable(true);
            addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            onCreate();
        }
        if (null == getParent()) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestFocus();
    }

    public void dismiss() {
        if (null != getParent()) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, cap(widthSpec, maxWidth), widthUsed, cap(heightSpec, maxHeight), heightUsed);
    }

    private static int cap(int spec, int max) {
        if (max > 0 && MeasureSpec.getSize(spec) > max) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
