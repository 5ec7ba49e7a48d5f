/* Stand-in for the AnyChat video SDK (com.bairuitech.anychat, a vendor SDK not served here): keeps only the members the project calls; it connects, logs in and enters rooms locally, with no media. */
package com.bairuitech.anychat;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/** Binds surfaces to remote users' video; the stand-in keeps the bindings. */
public class AnyChatVideoHelper {
    private final List<SurfaceHolder> mHolders = new ArrayList<>();
    private final List<Integer> mUsers = new ArrayList<>();

    /** Returns the index of the binding. */
    public int bindVideo(SurfaceHolder holder) {
        mHolders.add(holder);
        mUsers.add(-1);
        return mHolders.size() - 1;
    }

    public void SetVideoUser(int index, int userId) {
        if (index >= 0 && index < mUsers.size()) mUsers.set(index, userId);
    }
}
