/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: only the
 * members this app calls.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity whose fragments form a stack on the support FragmentManager. A back press goes to
 * the top (visible) ISupportFragment first; if that does not handle it, onBackPressedSupport()
 * pops the stack, or finishes the activity when only the root is left.
 */
public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator fragmentAnimator = new FragmentAnimator();

    /** How fragments started from now on come in. */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    /** Puts the first fragment of the stack into the container; it is the stack's first entry. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        ISupportFragment top = topFragment(getSupportFragmentManager());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    private static ISupportFragment topFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }
}
