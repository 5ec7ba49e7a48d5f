/*
 * Base for a view object that is not an Android View. It either inflates its own layout and binds
 * ButterKnife fields to it, or, when noInflate is set, leaves rootView for the subclass to fill
 * in. Callers place getView in the UI and call onVisible and onInvisible as it is shown and
 * hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseView2 {
    protected View rootView;

    protected Unbinder unbinder;

    public BaseView2(Context context) {
        this(context, false);
    }

    /**
     * With noInflate true, rootView and unbinder stay null until a subclass sets them.
     * getLayoutResId is called from this constructor, before subclass fields are initialised, so
     * it must not depend on them.
     */
    public BaseView2(Context context, boolean noInflate) {
        if (!noInflate) {
            rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
            this.unbinder = ButterKnife.bind(this, rootView);
        }
    }

    protected abstract int getLayoutResId();

    abstract public void onVisible();

    public View getView() {
        return rootView;
    }

    abstract public void onInvisible();
}
