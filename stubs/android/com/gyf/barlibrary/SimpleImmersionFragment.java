// Stands in for ImmersionBar 2.x (com.gyf.barlibrary): SimpleImmersionFragment.
package com.gyf.barlibrary;

import android.support.v4.app.Fragment;

/** A fragment that sets up the bars itself; it does so again whenever its page becomes visible. */
public abstract class SimpleImmersionFragment extends Fragment {
    public abstract void initImmersionBar();

    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && immersionBarEnabled()) {
            initImmersionBar();
        }
    }
}
