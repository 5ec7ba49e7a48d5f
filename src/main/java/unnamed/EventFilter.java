package unnamed;

import android.support.annotation.NonNull;

public interface EventFilter {
    boolean matches(@NonNull RefreshLayout parent);
}
