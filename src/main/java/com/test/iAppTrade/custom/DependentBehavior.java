/*
 * Keeps a CoordinatorLayout child's top edge aligned with a TextView sibling: every TextView
 * counts as a dependency, and each time one moves the child is shifted by the gap between their
 * tops.
 */
package com.test.iAppTrade.custom;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class DependentBehavior extends CoordinatorLayout.Behavior<View> {
    public DependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
                                   View dependency) {
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                                          View child, View dependency) {
        // Example: with the dependency's top at 120 and the child's at 80, the child moves down 40
        // to 120. Returning true reports that the child moved.
        ViewCompat.offsetTopAndBottom(child,
                dependency.getTop() - child.getTop());
        return true;
    }
}
