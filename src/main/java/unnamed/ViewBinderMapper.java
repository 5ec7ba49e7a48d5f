/*
 * Abstract mapper from a layout id and inflated views to a data-binding object, restricted to
 * library use. Subclasses supply both createBinding overloads, one for a single root view and one
 * for several roots, and may report other mappers through collectDependencies.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * A set of methods that map from a layout to a {@link ViewDataBinding} derived object
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class ViewBinderMapper {
    /**
     * Defaults to an empty immutable list, so a mapper without dependencies needs no override.
     */
    @NonNull
    public List<ViewBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding createBinding(DataBindingComponent bindingComponent, View root,
            int layoutId);

    public abstract ViewDataBinding createBinding(DataBindingComponent bindingComponent,
            View[] roots, int layoutId);

}
