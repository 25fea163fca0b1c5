/*
 * Told after a two-button popup dismisses on its first button.
 */
package app.popup.core.listener;

public interface FirstButtonListener {

    void onFirstButtonClick();
}
