/*
 * Callback that ObservableValue calls with each newly set value.
 */
package support.observable;

public interface Observer<T> {

    void onChanged(T value);
}
