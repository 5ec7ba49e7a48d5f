/*
 * Base for RxJava consumers that hold a Disposable so release can dispose it; concrete subclasses
 * must still implement accept.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public abstract class AbstractHolder<T> implements Consumer<T> {


    private Disposable subscription;


    public void release() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

}
