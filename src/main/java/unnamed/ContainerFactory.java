package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ContainerFactory {
    @NonNull
    ManagedComponent create(@NonNull Context context, @NonNull RefreshLayout parent);
}
