package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * A hot stream of values: every value handed to emit or set goes to the observers subscribed at
 * that moment. emit also hands an event value to the event bus, so the subscribers of that event
 * class (the position events of the transaction fragments) get it too.
 */
public class TrendSubject<T> extends Observable<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    public void set(T value) {
        subject.onNext(value);
    }

    public void emit(T value) {
        subject.onNext(value);
        if (value instanceof CodedValue) {
            EventDispatch.postIfRegistered((CodedValue) value);
        }
    }

    /**
     * True while anything observes this stream.
     */
    public boolean isEnabled() {
        return subject.hasObservers();
    }
}
