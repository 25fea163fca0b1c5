/*
 * Holds the builder that carries dismiss and size settings onto a BasePopupView. asCustom writes
 * them into the view's package-level fields and returns that same view, which the caller then
 * shows.
 */
package app.popup.core;

import android.app.Activity;

public class Popup {

    /**
     * Collects a popup's settings and hands them to the popup view. Popups are always shown as a
     * view in the activity and dropped on dismiss.
     */
    public static class Builder {

        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        /**
         * A limit of 0 means no cap. BasePopupView caps a measure spec only when the limit is
         * above zero and the offered size exceeds it; it then replaces the spec with AT_MOST that
         * limit.
         */
        private int maxWidth = 0;
        private int maxHeight = 0;

        public Builder(Activity activity) {
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * Returns the instance it was given, so the call chains into show(). The settings take
         * effect whenever the view next measures, or handles a touch or the back key.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.maxWidth = maxWidth;
            popupView.maxHeight = maxHeight;
            return popupView;
        }
    }
}
