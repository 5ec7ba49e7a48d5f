/*
 * Page entry that supplies its layout resource, a readiness flag and a refresh hook.
 */
package unnamed;

import android.support.annotation.LayoutRes;

/**
 * 页面item接口
 */

public interface PageItem<T> {

    @LayoutRes
    int getLayoutRes();

    // 准备就绪
    boolean isReady();

    void refresh();

}
