package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ProviderFactory {
    @NonNull
    ComponentHolder create(@NonNull Context context, @NonNull RefreshLayout parent);
}
