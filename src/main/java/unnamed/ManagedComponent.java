/*
 * RefreshComponent with a setActive switch that returns a boolean, restricted to library and
 * subclass callers.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface ManagedComponent extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setActive(boolean isActive);
}
