/* Stand-in for Skeleton (com.ethanhua.skeleton, not served here): keeps only the members the project calls. */
package com.ethanhua.skeleton;

import android.support.v7.widget.RecyclerView;

/** Entry point: Skeleton.bind(recyclerView).adapter(a).load(layout).shimmer(b).show(). */
public class Skeleton {
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
