package unnamed;

import android.support.annotation.RestrictTo;

public interface ManagedComponent extends BaseComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setActive(boolean isActive);
}
