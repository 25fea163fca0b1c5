/*
 * Told after a two-button popup dismisses on its second button.
 */
package app.popup.core.listener;

public interface SecondButtonListener {

    void onSecondButtonClick();
}
