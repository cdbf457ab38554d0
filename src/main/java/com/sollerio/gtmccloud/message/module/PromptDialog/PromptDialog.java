/*
 * Draws a small prompt box over an activity entirely in code and keeps one Dialog that each show
 * call fills with new content. show builds a transparent full-screen window whose root closes the
 * box on a tap beside it. buildContent builds the centred box: a spinner or IconView, the text,
 * and a button row for alerts. buttonView makes each button dismiss the box before running its
 * listener. Every dialog change goes through runOnUi to the main thread, and the shared handler
 * also times the auto-close of results, which each new show or dismiss cancels.
 */
package com.sollerio.gtmccloud.message.module.PromptDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small prompt box over an activity, built in code: a loading spinner, a success or error result
 * that closes itself after the builder's loadingDuration, or a warning with buttons. Each show
 * call replaces what the box shows; the box outlives the fragment that opened it. Calls may come
 * from any thread.
 */
public class PromptDialog {
    /**
     * buildContent and IconView branch on these type codes, which the public show methods pick.
     */
    private static final int TYPE_LOADING = 0, TYPE_SUCCESS = 1, TYPE_ERROR = 2, TYPE_WARN = 3;
    /**
     * Wait before a delyClick listener runs, so it runs only after the dialog has closed.
     */
    private static final long DELAYED_CLICK_MS = 200L;
    private final Activity activity;
    private final Builder builder = new Builder();
    /**
     * Main-looper handler: it carries calls from other threads to the UI and schedules
     * autoDismiss.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending auto-close.
     */
    private final Runnable autoDismiss = this::dismissImmediately;
    /**
     * Null while no box is open; show creates it lazily and dismissImmediately drops it.
     */
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** The settings this dialog uses; change them before showing. */
    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        show(TYPE_LOADING, text, null);
    }

    public void showSuccess(String text) {
        show(TYPE_SUCCESS, text, null);
    }

    public void showError(String text) {
        show(TYPE_ERROR, text, null);
    }

    /** Shows text with the buttons side by side; any button closes the box. */
    public void showWarnAlert(String text, PromptButton button1, PromptButton button2) {
        // Either button may be null; buildContent leaves null buttons out.
        show(TYPE_WARN, text, new PromptButton[]{button1, button2});
    }

    /** Closes the box at once, whatever it shows. */
    public void dismissImmediately() {
        runOnUi(() -> {
            handler.removeCallbacks(autoDismiss);
            if (dialog != null) {
                // No dismiss is attempted once the activity is finishing, but the reference is
                // dropped either way, so the next show builds a fresh Dialog.
                if (dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
                dialog = null;
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        // On the main thread the change happens before this returns; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }

    private void show(int type, String text, PromptButton[] buttons) {
        runOnUi(() -> {
            // No box is built for an activity that is already finishing.
            if (activity.isFinishing()) return;
            // Without this, a pending auto-close could close the new content, e.g. showSuccess
            // followed by showLoading within 1500 ms.
            handler.removeCallbacks(autoDismiss);
            // The Dialog is reused across calls, so its window is set up only once.
            if (dialog == null) {
                dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Loading cannot be cancelled; results and alerts close on back, and on a touch
            // beside the box when the builder is touchAble. The window fills the screen and the
            // box sits in its middle.
            boolean touchCloses = type != TYPE_LOADING && builder.touchAble;
            FrameLayout root = new FrameLayout(activity);
            root.setOnClickListener(v -> {
                if (touchCloses) dismissImmediately();
            });
            View box = buildContent(type, text, buttons);
            // A clickable box consumes taps on itself, so they never reach root's listener and
            // close it.
            box.setClickable(true);
            root.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog.setContentView(root);
            dialog.setCancelable(type != TYPE_LOADING);
            if (!dialog.isShowing()) dialog.show();
            // Stretched after show so the transparent window covers the screen and every tap
            // beside the box lands on root.
            if (dialog.getWindow() != null) dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Only results close themselves; loading and alerts stay until they are dismissed or
            // replaced.
            if (type == TYPE_SUCCESS || type == TYPE_ERROR) handler.postDelayed(autoDismiss, builder.loadingDuration);
        });
    }

    private View buildContent(int type, String text, PromptButton[] buttons) {
        Context context = activity;
        // Sizes are given in dp and converted to px; e.g. density 2 gives pad 32 px, icon 80 px
        // and minimum width 240 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setMinimumWidth(Math.round(120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(builder.round * density);
        box.setBackground(bg);

        int iconSize = Math.round(40 * density);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.setMargins(pad, pad, pad, 0);
        box.addView(type == TYPE_LOADING ? new ProgressBar(context) : new IconView(context, type), iconLp);

        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, Math.round(10 * density), pad, pad);
        // Only alerts cap the text width, at 260 dp, so long warnings wrap instead of widening the
        // box.
        if (buttons != null) message.setMaxWidth(Math.round(260 * density));
        box.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (buttons != null) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E0E0E0"));
            // The divider is one dp thick but never thinner than 1 px.
            box.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(density))));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (PromptButton button : buttons) {
                // Zero width with weight 1 splits the row equally; a null button is skipped, so
                // the other one fills the whole row.
                if (button != null) row.addView(buttonView(context, button), new LinearLayout.LayoutParams(0, Math.round(48 * density), 1f));
            }
            box.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return box;
    }

    private View buttonView(Context context, PromptButton button) {
        TextView view = new TextView(context);
        view.setText(button.getText());
        view.setTextColor(button.getTextColor());
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // StateListDrawable takes the first matching state, so pressed must come before the empty
        // set, which matches every state.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.getFocusBacColor()));
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        view.setBackground(states);
        view.setOnClickListener(v -> {
            // Closing first means a listener that shows a new prompt gets a freshly built Dialog.
            dismissImmediately();
            if (button.getListener() == null) return;
            // The delayed listener runs 200 ms later on the main thread.
            if (button.isDelyClick()) handler.postDelayed(() -> button.getListener().onClick(button), DELAYED_CLICK_MS);
            else button.getListener().onClick(button);
        });
        return view;
    }

    /**
     * Settings of a PromptDialog, changed in a chain.
     */
    public static class Builder {
        /**
         * Defaults: a tap beside the box closes it, corners are 8 dp, results stay 1.5 s.
         */
        private boolean touchAble = true;
        private float round = 8f;
        private long loadingDuration = 1500L;

        /** Whether a touch beside a result or alert box closes it. */
        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        /** Corner radius of the box in dp. */
        public Builder round(float round) {
            this.round = round;
            return this;
        }

        /** How long a success or error result stays before it closes itself, in ms. */
        public Builder loadingDuration(long loadingDuration) {
            this.loadingDuration = loadingDuration;
            return this;
        }
    }

    /** Circle with a tick (success), a cross (error) or an exclamation mark (warning). */
    private static class IconView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int type;

        IconView(Context context, int type) {
            super(context);
            this.type = type;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(type == TYPE_SUCCESS ? Color.parseColor("#4CAF50")
                    : type == TYPE_ERROR ? Color.parseColor("#F44336") : Color.parseColor("#FF9800"));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // s is the side of the largest square that fits and c is its centre. A stroke of s/14
            // on radius c - s/14 keeps the circle inside the view: for s = 80 the stroke is about
            // 5.7, the radius about 34.3 and the outer edge about 37.1, under 40.
            float s = Math.min(getWidth(), getHeight()), c = s / 2f;
            paint.setStrokeWidth(s / 14f);
            canvas.drawCircle(c, c, c - s / 14f, paint);
            // The path is reused on every draw, so it must be cleared first.
            path.reset();
            if (type == TYPE_SUCCESS) {
                path.moveTo(s * 0.28f, s * 0.52f);
                path.lineTo(s * 0.44f, s * 0.67f);
                path.lineTo(s * 0.72f, s * 0.37f);
            } else if (type == TYPE_ERROR) {
                path.moveTo(s * 0.34f, s * 0.34f);
                path.lineTo(s * 0.66f, s * 0.66f);
                path.moveTo(s * 0.66f, s * 0.34f);
                path.lineTo(s * 0.34f, s * 0.66f);
            } else {
                // Exclamation mark: the 1%-long segment from 0.72 s to 0.73 s becomes the dot
                // through the round stroke cap.
                path.moveTo(c, s * 0.26f);
                path.lineTo(c, s * 0.58f);
                path.moveTo(c, s * 0.72f);
                path.lineTo(c, s * 0.73f);
            }
            canvas.drawPath(path, paint);
        }
    }
}
