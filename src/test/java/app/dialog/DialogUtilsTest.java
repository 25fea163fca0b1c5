/*
 * Drives DialogUtils' popups inside a Robolectric activity and inspects them through the view ids
 * they add to the activity's window: the title, content and button texts, which button callback
 * runs, the hidden first button, the popup staying open on back and root-view taps, the ad
 * container, and the loading popup. A popup counts as dismissed once findViewById can no longer
 * find its title, so a null lookup after a click is how these tests see a dismissal.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wgni.intelligentaccelerator.R;
import com.wgni.intelligentaccelerator.common.dialog.LoadingPopupViewCustom;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private Activity activity;
    /**
     * Records which button callbacks ran, in the order they ran, across every popup in one test.
     */
    private final List<String> pressed = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so popups have a window to
        // attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads a text view in the popup on screen; it throws NullPointerException when no view with
     * that id is attached.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmPopupShowsItsTextsAndCallsTheButtonPressed() {
        DialogUtils.showConfirmDialog(activity, "Clean", "Remove junk?", "Later",
                () -> pressed.add("first"), "OK", () -> pressed.add("second"));
        assertEquals("Clean", text(R.id.tv_title));
        assertEquals("Remove junk?", text(R.id.tv_content));
        assertEquals("Later", text(R.id.btn_first));
        assertEquals("OK", text(R.id.btn_second));

        activity.findViewById(R.id.btn_first).performClick();
        // A press on the first button runs its callback and dismisses the popup.
        assertNull(activity.findViewById(R.id.tv_title));

        // A second popup is shown because the first one is already gone.
        DialogUtils.showConfirmDialog(activity, "Clean", "Remove junk?", "Later",
                () -> pressed.add("first"), "OK", () -> pressed.add("second"));
        activity.findViewById(R.id.btn_second).performClick();
        assertNull(activity.findViewById(R.id.tv_title));
        // Each press ran its own callback exactly once, in the order pressed.
        assertEquals(List.of("first", "second"), pressed);
    }

    @Test
    public void emptyFirstTextHidesTheFirstButtonAndSpannableContentIsShown() {
        // When a spannable content is given it is the one shown, and an empty first-button text
        // hides that button.
        DialogUtils.buildTwoBtnDialog(activity, "Boost", "plain", new SpannableStringBuilder("spanned"),
                "", null, "OK", null, false);
        assertEquals("spanned", text(R.id.tv_content));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_first).getVisibility());

        // Null callbacks are allowed; the press still dismisses the popup.
        activity.findViewById(R.id.btn_second).performClick();
        assertNull(activity.findViewById(R.id.tv_title));
    }

    @Test
    public void backPressAndOutsideTouchLeaveThePopupOpen() {
        DialogUtils.showConfirmDialog(activity, "Clean", "Remove junk?", "Later", null, "OK", null);
        // The title's grandparent is taken as the popup's root view.
        View popup = (View) activity.findViewById(R.id.tv_title).getParent().getParent();

        // Runs pending main-looper work so the popup is fully attached before the taps.
        shadowOf(Looper.getMainLooper()).idle();
        popup.performClick();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // Neither the click on the root nor a full back press (down then up) dismisses the popup
        // or finishes the activity.
        assertTrue(popup.isAttachedToWindow());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmPopupWithAdShowsANativeAd() {
        DialogUtils.showConfirmDialogWithAd(activity, "Boost", "Done", "", null, "OK", null, true);
        ViewGroup adContainer = activity.findViewById(R.id.fl_ad);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        // The visible fl_ad container holds one child, the ad view.
        assertEquals(1, adContainer.getChildCount());
    }

    @Test
    public void loadingPopupIsShownThenDismissed() {
        LoadingPopupViewCustom loading = DialogUtils.showLoadingDialog(activity, "Cleaning...");
        assertEquals("Cleaning...", text(R.id.tv_title));

        DialogUtils.dismissLoading(loading);
        // dismissLoading accepts null without throwing, and after the real call the loading popup
        // is detached from the window.
        DialogUtils.dismissLoading(null);
        assertFalse(loading.isAttachedToWindow());
    }
}
