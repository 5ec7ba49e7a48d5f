/* Stand-in for Skeleton (com.ethanhua.skeleton, not served here): keeps only the members the project calls. */
package com.ethanhua.skeleton;

/** A placeholder screen shown while the real content loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
