package unnamed;

/**
 * Paged loading of one order list; page state lives in the implementation.
 */
public interface QueryJob {
    /**
     * reset pager page and refresh
     */
    void refresh();

    /**
     * update page
     */
    void nextPage();

    /**
     * load page from remote
     */
    void loadPage();
}
