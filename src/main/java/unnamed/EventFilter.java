/*
 * Predicate that reports whether a given non-null RefreshLayout matches.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.support.annotation.NonNull;

public interface EventFilter {
    boolean matches(@NonNull RefreshLayout parent);
}
