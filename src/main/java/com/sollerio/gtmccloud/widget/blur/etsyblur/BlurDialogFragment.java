/*
 * Covers the activity with a blurred, tinted copy of its decor view while the dialog shows.
 * onStart turns off the window dim and, once per showing, calls addBlurView. addBlurView snapshots
 * the decor at quarter size and adds a full-screen ImageView. It then blurs the snapshot inline or
 * on a new thread, as the config's AsyncPolicy decides, and fades the result in. onDismiss and
 * onDestroyView both remove the view. The blurView field is the shared state that stops onStart
 * from adding a second one.
 */
package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that, while shown, covers its activity with a blurred, tinted snapshot of the
 * activity's window instead of the usual dim.
 */
public class BlurDialogFragment extends DialogFragment {
    private static final String TAG = "BlurDialogFragment";
    /** The snapshot is taken at 1/4 size, which makes the blur cheap and adds softness. */
    private static final int DOWN_SCALE = 4;
    private ImageView blurView;

    /** Subclasses override to choose radius, overlay colour and async policy. */
    @NonNull
    protected BlurConfig buildBlurConfig() {
        return new BlurConfig.Builder().build();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Without clearing the dim flag, the system dim would darken the screen on top of the
            // blurred image.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // onStart runs again each time the activity comes back to the foreground; the null check
        // keeps one blur view per showing.
        if (blurView == null && getActivity() != null) addBlurView(getActivity());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlurView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeBlurView();
    }

    private void addBlurView(Activity activity) {
        final BlurConfig config = buildBlurConfig();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The snapshot is taken before the blur view is added, so it shows only the activity.
        final Bitmap snapshot = Blur.snapshot(decor, DOWN_SCALE);
        final ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setBackgroundColor(config.overlayColor());
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blurView = view;
        // A decor with no size yields no snapshot; the view then covers the activity with only its
        // overlay-coloured background, and no blur or policy sample happens.
        if (snapshot == null) return;
        final long pixels = (long) snapshot.getWidth() * snapshot.getHeight();
        final AsyncPolicy policy = config.asyncPolicy();
        Runnable work = () -> {
            long start = SystemClock.elapsedRealtimeNanos();
            Blur.blur(snapshot, config.radius());
            long nanos = SystemClock.elapsedRealtimeNanos() - start;
            if (policy != null) policy.putSampleData(pixels, nanos);
            if (config.debug()) Log.d(TAG, "blur " + snapshot.getWidth() + "x" + snapshot.getHeight() + " in " + nanos / 1000000 + " ms");
            // The ImageView draws its bitmap over its background, so the tint is also painted into
            // the bitmap to stay visible on top of the blurred image.
            new Canvas(snapshot).drawColor(config.overlayColor());
            // post moves the view updates onto the UI thread, which the worker-thread path needs;
            // the image then fades in from fully transparent over 200 ms.
            view.post(() -> {
                view.setImageBitmap(snapshot);
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(200).start();
            });
        };
        if (policy != null && policy.shouldAsync(pixels)) {
            new Thread(work, TAG).start();
        } else {
            work.run();
        }
    }

    private void removeBlurView() {
        if (blurView == null) return;
        // The parent check covers a view that is already detached; onDismiss and onDestroyView
        // both call this, and resetting blurView to null turns the second call into a no-op.
        if (blurView.getParent() instanceof ViewGroup) ((ViewGroup) blurView.getParent()).removeView(blurView);
        blurView = null;
    }
}
