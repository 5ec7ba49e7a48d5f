/*
 * Builds a transformer that subscribes to the upstream on the io scheduler and delivers its items
 * on the Android main thread, so work runs off the UI thread and its results reach UI code on it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ObservableTransformers {
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The order of these two calls does not matter: subscribeOn sets where the
                // subscription starts, observeOn where later items are delivered.
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        };
    }
}
