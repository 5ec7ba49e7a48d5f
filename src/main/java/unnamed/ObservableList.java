/*
 * A List that also accepts adding and removing observers; the nested Observer type declares no
 * members.
 */
package unnamed;

import java.util.List;

public interface ObservableList<T> extends List<T> {
    void addObserver(Observer<? extends ObservableList<T>> o);

    void removeObserver(Observer<? extends ObservableList<T>> o);

    public abstract class Observer<T extends ObservableList> {

    }
}
