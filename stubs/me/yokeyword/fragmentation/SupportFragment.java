/*
 * Stand-in for Fragmentation 1.3.6 (me.yokeyword:fragmentation, not served by any registry):
 * SupportFragment, a support Fragment that loads, finds and shows/hides its child fragments
 * through its child FragmentManager, and calls onLazyInitView once, when it is first shown.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    /**
     * Adds the fragments to containerId of the child FragmentManager (tag = class name), shows
     * the one at showPosition and hides the others.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * The fragment of that class in the child FragmentManager, or null.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Shows the fragment and hides the others loaded into the same container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHideFragment(showFragment);
    }

    /**
     * Called once, the first time this fragment is shown to the user (its view exists, neither it
     * nor a parent is hidden, and its user-visible hint is set), with the state of onActivityCreated.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The back key, offered by SupportActivity.onBackPressedSupport while this fragment is shown.
     * Return true to consume it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        checkLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLazyInit();
        }
    }

    /** Runs the lazy init if this fragment is shown now, then lets its children check theirs. */
    private void checkLazyInit() {
        if (!isAdded() || getView() == null || !isShownToUser()) {
            return;
        }
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).checkLazyInit();
            }
        }
    }

    private boolean isShownToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }
}
