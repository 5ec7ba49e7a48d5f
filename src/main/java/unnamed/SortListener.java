package unnamed;

/**
 * Host callbacks for a quote list page: item selection, data loading, title, sort mode, counts and
 * selected position changes.
 */
public interface SortListener {
    /**
     * 选中页面的item
     */
    public void onItemSelected(int position, String title, SortMode sortMode);
    /**
     * 数据加载完成
     * @param mode 当前的模式
     * @param sortMode 当前的排序模式
     */
    public void onDataLoaded(QuoteMode mode, SortMode sortMode);
    /**
     * 修改页面的标题
     * @param title 当前的title
     */
    public void onTitleChanged(String title);
    /**
     * 修改排序模式
     * @param sortMode 当前的排序模式
     */
    public void onModeChanged(SortMode sortMode);
    /**
     * 修改排序模式及修改排序模式对应的数目
     * @param sortMode 当前的排序模式
     * @param count 对应的数目
     */
    public void onModeCountChanged(SortMode sortMode, int count);
    /**
     * 重置排序模式
     */
    public void onSortReset(SortMode sortMode);
    /**
     * 修改position对应item的选中状态
     */
    public void onPositionChanged(int oldPosition, int newPosition);

    public void onSortSelected(SortMode sortMode);
}
