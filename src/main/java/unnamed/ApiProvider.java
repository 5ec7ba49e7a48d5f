package unnamed;

public class ApiProvider {
    private static ApiProvider instance;
    private NewsApi newsApi;
    private FoundApi foundApi;
    private HomeApi miscApi;
    private final Object lock = new Object();
    private ApiProvider() {}
    public static ApiProvider getInstance() {
        if (instance == null) {
            synchronized (ApiProvider.class) {
                instance = new ApiProvider();
            }
        }
        return instance;
    }

    public HomeApi getMiscApi() {
        {
            if (miscApi == null) {
                synchronized (lock) {
                    miscApi = new HomeApiImpl();
                }
            }
            return miscApi;
        }
    }

    public FoundApi getFoundApi() {
        {
            if (foundApi == null) {
                synchronized (lock) {
                    foundApi = new InformationApiImpl();
                }
            }
            return foundApi;
        }
    }

    public NewsApi getNewsApi() {
        if (newsApi == null) {
            synchronized (lock) {
                newsApi = new NewsApiImpl();
            }
        }
        return newsApi;
    }
}
