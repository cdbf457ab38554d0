/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: only the
 * members this app calls.
 */
package me.yokeyword.fragmentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment on a SupportActivity's stack. start() adds the next fragment into the same
 * container, hides this one and records a back-stack entry named after the new fragment's class;
 * pop()/back removes the top entry and shows this one again (its views are kept meanwhile).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    /** The host activity, set from onAttach on. */
    protected FragmentActivity _mActivity;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData = new Bundle();
    private boolean animateEnter;
    private boolean enterAnimating;
    private boolean enterNotified;
    private Bundle enterState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    public void start(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        if (to instanceof SupportFragment) {
            ((SupportFragment) to).animateEnter = true;
        }
        String tag = to.getClass().getName();
        getParentFragmentManager().beginTransaction().add(getId(), to, tag).hide(this).addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Like start(); when the started fragment is popped, onFragmentResult gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((Fragment) toFragment).setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /** The result the fragment that started this one gets when this one is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Called once the view exists and its enter animation (if any) has ended. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** Pops every fragment above the newest one of that class, and that one too if asked. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fragmentManager = getParentFragmentManager();
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            if (targetFragmentClass.getName().equals(entry.getName())) {
                fragmentManager.popBackStack(entry.getId(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterAnimating = false;
        enterNotified = false;
        enterState = savedInstanceState;
        // onCreateAnimator runs later in the same transaction; by the time this runs it is known
        // whether an enter animation will report the end instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!enterAnimating) {
                notifyEnterAnimationEnd();
            }
        });
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        FragmentAnimator fragmentAnimator = getActivity() instanceof SupportActivity
                ? ((SupportActivity) getActivity()).getFragmentAnimator() : null;
        if (!enter || !animateEnter || fragmentAnimator == null || getView() == null) {
            return null;
        }
        animateEnter = false;
        Animator animator = fragmentAnimator.createEnterAnimator(getView());
        if (animator != null) {
            enterAnimating = true;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyEnterAnimationEnd();
                }
            });
        }
        return animator;
    }

    private void notifyEnterAnimationEnd() {
        if (!enterNotified && getView() != null) {
            enterNotified = true;
            onEnterAnimationEnd(enterState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Fragment target = getTargetFragment();
        if (isRemoving() && target instanceof ISupportFragment) {
            ((ISupportFragment) target).onFragmentResult(getTargetRequestCode(), resultCode, resultData);
        }
    }
}
