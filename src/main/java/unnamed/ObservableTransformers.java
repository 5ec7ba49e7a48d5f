package unnamed;

public class ObservableTransformers {
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Upstream work subscribes on an io thread and results arrive on the main thread.
                // The place of subscribeOn in the chain does not change this.
                return upstream
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        };
    }
}
