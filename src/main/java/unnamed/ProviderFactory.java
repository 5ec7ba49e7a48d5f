/*
 * Factory contract that builds a non-null RefreshHeader for a Context and its parent
 * RefreshLayout.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ProviderFactory {
    @NonNull
    RefreshHeader create(@NonNull Context context, @NonNull RefreshLayout parent);
}
