package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface Initializer {

    void initialize(@NonNull Context context, @NonNull RefreshLayout parent);
}
