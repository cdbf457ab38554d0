/*
 * Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app
 * calls.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup drawn over the whole activity: show() adds it to the activity's decor view, with a
 * shadow (optional) and the content built from getImplLayoutId(); dismiss() removes it. Tapping
 * the shadow or pressing back dismisses it unless the builder turned that off.
 * Hooks: onCreate() once, when the content has just been built (find views there); onShow()
 * after every show(); onDismiss() after every dismiss().
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout implContainer;
    private boolean created;
    private boolean showing;
    private ViewGroup decorView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content; inflates getImplLayoutId() unless a popup builds its views in code. */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the content sits on the screen. */
    int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Widest the content may be in px (0 = no limit). */
    int getMaxContentWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (implContainer == null) {
            buildContent();
        }
        // The shadow appears at once here; XPopup fades it in with the content.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            onCreate();
        }
        setFocusableInTouchMode(true);
        requestFocus();
        implContainer.startAnimation(showAnimation());
        if (popupInfo.isMoveUpToKeyboard) {
            keyboardWatcher = this::followKeyboard;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        }
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = firstEditText(implContainer);
            if (editText != null) {
                editText.requestFocus();
                editText.post(() -> inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
            }
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        if (keyboardWatcher != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        implContainer.clearAnimation();
        // The popup is removed at once with no exit animation, unlike XPopup, which animates the
        // content out first.
        decorView.removeView(this);
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The popup takes the back key; it closes only if the builder allows it.
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void buildContent() {
        implContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, getMaxContentWidth()), limit(heightSpec, popupInfo.maxHeight));
            }
        };
        // The content swallows taps, so only a tap on the shadow counts as "outside".
        implContainer.setClickable(true);
        implContainer.addView(createImplView(implContainer));
        boolean bottom = getContentGravity() == Gravity.BOTTOM;
        LayoutParams params = new LayoutParams(bottom ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, getContentGravity());
        addView(implContainer, params);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    private static int limit(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.getSize(spec) <= max ? spec : MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec));
    }

    private Animation showAnimation() {
        Animation animation;
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter
                || popupInfo.popupAnimation == null && getContentGravity() == Gravity.CENTER) {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new ScaleAnimation(0.85f, 1f, 0.85f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(new AlphaAnimation(0f, 1f));
            animation = set;
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        }
        animation.setDuration(250);
        return animation;
    }

    /** Lifts the content above the soft keyboard while the keyboard covers it. */
    private void followKeyboard() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        boolean keyboardShown = decorView.getHeight() - visible.bottom > decorView.getHeight() / 5;
        implContainer.setTranslationY(keyboardShown ? -Math.max(0, implContainer.getBottom() - visible.bottom) : 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
