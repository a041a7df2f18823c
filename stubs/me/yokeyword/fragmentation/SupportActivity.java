/*
 * Stand-in for Fragmentation 1.3.6 (me.yokeyword:fragmentation, not served by any registry):
 * SupportActivity, an AppCompatActivity that loads its root fragments through the support
 * FragmentManager and routes the back key through onBackPressedSupport().
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /**
     * The animator for this activity's fragment transitions (subclasses override it).
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /**
     * Adds the fragments to containerId (tag = class name), shows the one at showPosition and
     * hides the others.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows the fragment and hides the others loaded into the same container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHideFragment(showFragment);
    }

    /**
     * The fragment of that class in this activity's FragmentManager, or null.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * The back key: first offered to the shown fragments (SupportFragment.onBackPressedSupport);
     * if none takes it, the back stack is popped, or the activity finishes when it is empty.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (SupportHelper.dispatchBackPressed(fm)) {
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
