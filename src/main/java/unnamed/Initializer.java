/*
 * Callback that receives a non-null Context and RefreshLayout and returns nothing.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.support.annotation.NonNull;

public interface Initializer {

    void initialize(@NonNull Context context, @NonNull RefreshLayout parent);
}
