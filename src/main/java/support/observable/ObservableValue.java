package support.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that tells each observer, in the order they came, when it is set.
 */
public class ObservableValue<T> {

    private final List<Observer<T>> observers = new ArrayList<>();

    public void observe(Observer<T> observer) {
        observers.add(observer);
    }

    public void setValue(T value) {
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
