/*
 * Gives out shared API objects: one provider made on first use, which in turn builds its home,
 * found and news API implementations on first request and then hands back the same object each
 * time. All three getters lock on one object, so first-time creation of any of them waits on the
 * others.
 */
package unnamed;

public class ApiProvider {
    private static volatile ApiProvider instance;
    private volatile NewsApi newsApi;
    private volatile FoundApi foundApi;
    private volatile HomeApi homeApi;
    private final Object lock = new Object();
    private ApiProvider() {}
    public static ApiProvider getInstance() {
        // The field is checked once without a lock for the common case, then again under the lock.
        // Two threads racing on the first call therefore build only one provider, and volatile
        // lets a thread that skips the lock see the finished object.
        if (instance == null) {
            synchronized (ApiProvider.class) {
                if (instance == null) {
                    instance = new ApiProvider();
                }
            }
        }
        return instance;
    }

    public HomeApi getHomeApi() {
        {
            if (homeApi == null) {
                synchronized (lock) {
                    if (homeApi == null) {
                        homeApi = new HomeApiImpl();
                    }
                }
            }
            return homeApi;
        }
    }

    public FoundApi getFoundApi() {
        {
            if (foundApi == null) {
                synchronized (lock) {
                    if (foundApi == null) {
                        // The found API is served by InformationApiImpl.
                        foundApi = new InformationApiImpl();
                    }
                }
            }
            return foundApi;
        }
    }

    public NewsApi getNewsApi() {
        if (newsApi == null) {
            synchronized (lock) {
                if (newsApi == null) {
                    newsApi = new NewsApiImpl();
                }
            }
        }
        return newsApi;
    }
}
