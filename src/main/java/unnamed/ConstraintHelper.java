/*
 * Edits a ConstraintLayout's constraints in a chained style: edit() copies the layout's current
 * constraints into afterSet and returns the shared ConstraintBuilder, whose methods change only
 * that copy, and apply() writes the copy back. A new edit() discards unapplied changes by copying
 * from the layout again. beforeSet holds the constraints captured at construction.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;

public class ConstraintHelper {
    private ConstraintBuilder builder;

    private ConstraintSet afterSet = new ConstraintSet();
    private ConstraintSet beforeSet = new ConstraintSet();

    private ConstraintLayout layout;

    public ConstraintHelper(ConstraintLayout layout) {
        this.layout = layout;
        this.beforeSet.clone(layout);
    }

    public ConstraintBuilder edit() {
        // The builder is created once per helper and then reused; it keeps no state of its own,
        // since each method writes to the outer afterSet.
        synchronized (ConstraintBuilder.class) {
            if(builder == null) {
                builder = new ConstraintBuilder();
            }
        }

        // Re-cloned on every edit(), so each round of changes starts from what the layout has now,
        // including earlier applied edits.
        afterSet.clone(layout);
        return builder;
    }



    public class ConstraintBuilder {
        public ConstraintBuilder() {
        }

        /**
         * Removes every constraint of each listed view; with no ids it changes nothing.
         */
        public ConstraintBuilder clearConstraints(@IdRes int... ids) {
            for(int id : ids) {
                afterSet.clear(id);
            }

            return this;
        }

        /**
         * Clears just one side, anchor being a ConstraintSet side constant such as
         * ConstraintSet.TOP.
         */
        public ConstraintBuilder clearConstraint(int viewId, int anchor) {
            afterSet.clear(viewId, anchor);
            return this;
        }

        /**
         * Shorthand for the four per-side margin setters; margins go on the LEFT and RIGHT sides,
         * not START and END.
         */
        public ConstraintBuilder setMargins(@IdRes int viewId, int left, int top, int right, int bottom) {
            setLeftMargin(viewId, left);
            setTopMargin(viewId, top);
            setRightMargin(viewId, right);
            setBottomMargin(viewId, bottom);

            return this;
        }

        public ConstraintBuilder setLeftMargin(@IdRes int viewId, int margin) {
            afterSet.setMargin(viewId, ConstraintSet.LEFT, margin);

            return this;
        }

        public ConstraintBuilder setTopMargin(@IdRes int viewId, int margin) {
            afterSet.setMargin(viewId, ConstraintSet.TOP, margin);

            return this;
        }

        public ConstraintBuilder setRightMargin(@IdRes int viewId, int margin) {
            afterSet.setMargin(viewId, ConstraintSet.RIGHT, margin);

            return this;
        }

        public ConstraintBuilder setBottomMargin(@IdRes int viewId, int margin) {
            afterSet.setMargin(viewId, ConstraintSet.BOTTOM, margin);

            return this;
        }

        /**
         * Aligns the view's side with the same side of the anchor view; connectTopToBottom and
         * connectBottomToTop instead place the view below or above the anchor.
         */
        public ConstraintBuilder connectLeft(@IdRes int viewId, @IdRes int left) {
            afterSet.connect(viewId, ConstraintSet.LEFT, left, ConstraintSet.LEFT);

            return this;
        }

        public ConstraintBuilder connectTop(@IdRes int viewId, @IdRes int top) {
            afterSet.connect(viewId, ConstraintSet.TOP, top, ConstraintSet.TOP);

            return this;
        }

        public ConstraintBuilder connectTopToBottom(@IdRes int viewId, @IdRes int top) {
            afterSet.connect(viewId, ConstraintSet.TOP, top, ConstraintSet.BOTTOM);

            return this;
        }

        public ConstraintBuilder connectRight(@IdRes int viewId, @IdRes int right) {
            afterSet.connect(viewId, ConstraintSet.RIGHT, right, ConstraintSet.RIGHT);

            return this;
        }

        public ConstraintBuilder connectBottom(@IdRes int viewId, @IdRes int bottom) {
            afterSet.connect(viewId, ConstraintSet.BOTTOM, bottom, ConstraintSet.BOTTOM);

            return this;
        }

        public ConstraintBuilder connectBottomToTop(@IdRes int viewId, @IdRes int top) {
            afterSet.connect(viewId, ConstraintSet.BOTTOM, top, ConstraintSet.TOP);

            return this;
        }

        public ConstraintBuilder setWidth(@IdRes int viewId, int width) {
            afterSet.constrainWidth(viewId, width);

            return this;
        }

        public ConstraintBuilder setHeight(@IdRes int viewId, int height) {
            afterSet.constrainHeight(viewId, height);

            return this;
        }

        /**
         * The only step that touches the layout; chained calls have no visible effect until this
         * runs.
         */
        public void apply() {
            afterSet.applyTo(layout);
        }
    }
}
