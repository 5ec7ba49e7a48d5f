package unnamed;

import android.databinding.DataBindingComponent;

import android.app.Activity;
import com.test.iAppTrade.DataBinderMapperImpl;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates or attaches a layout and creates its data binding through the generated
 * DataBinderMapperImpl. Overloads without a component pass defaultComponent, which stays null
 * here.
 */
public class BindingUtil {
    private static ViewBinderMapper binderMapper = new DataBinderMapperImpl();
    private static DataBindingComponent defaultComponent = null;

    /**
     * Inflates a binding layout for a given layout resource ID
     *
     * @param inflater The LayoutInflater to be used to inflate the views in this layout
     * @param layoutId The id of the binding layout to be inflated.
     * @return The instance of the binding class for the given layout resource id.
     */
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    /**
     * Inflates a binding layout for a given layout resource ID
     *
     * @param inflater                The LayoutInflater to be used to inflate the views in this layout
     * @param layoutId                The id of the binding layout to be inflated.
     * @param bindingComponent        The DataBindingComponent to use while binding.
     * @return The instance of the binding class for the given layout resource id.
     */
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
                                                        int layoutId,
                                                        @Nullable ViewGroup parent, boolean attachToParent,
                                                        @Nullable DataBindingComponent bindingComponent) {
        // When attached, inflate returns the parent, so binding must use the children that
        // inflation added. Example: a parent with 2 children that gains 1 binds the child at index
        // 2.
        final boolean useChildren = parent != null && attachToParent;
        // The child count must be read before inflating, or the added children cannot be located.
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindChildren(bindingComponent, parent, startChildren, layoutId);
        } else {
            return bind(bindingComponent, view, layoutId);
        }
    }



    /**
     * Binds the given list of views of a layout.
     *
     * @param bindingComponent The DataBindingComponent to use while binding
     * @param views            The views in the layout.
     * @param layoutId         The layout resource id for the layout.
     * @return The viewDataBinding
     */
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Unchecked cast: choosing the wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) binderMapper.createBinding(bindingComponent, views, layoutId);
    }



    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        return (T) binderMapper.createBinding(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        return setContentView(activity, layoutId, defaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId,
                                                               @Nullable DataBindingComponent bindingComponent) {
        // setContentView replaces the children of android.R.id.content, so the added children
        // start at index 0.
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        return bindChildren(bindingComponent, contentView, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindChildren(DataBindingComponent bindingComponent,
                                                              ViewGroup container, int startChildren, int layoutId) {
        // A single added child binds as one view (the last child). Otherwise the added children
        // bind as an array in order, and zero added gives an empty array.
        final int childrenAdded = container.getChildCount() - startChildren;
        if (childrenAdded == 1) {
            final View childView = container.getChildAt(container.getChildCount() - 1);
            return bind(bindingComponent, childView, layoutId);
        } else {
            final View[] children = new View[childrenAdded];
            for (int i = 0; i < childrenAdded; i++) {
                children[i] = container.getChildAt(i + startChildren);
            }
            return bind(bindingComponent, children, layoutId);
        }
    }
}
