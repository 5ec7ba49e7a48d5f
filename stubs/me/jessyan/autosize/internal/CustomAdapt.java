/* Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here): keeps only the interface the project implements. */
package me.jessyan.autosize.internal;

/** An activity that names its own design size for screen adaptation. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
