package com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;


/**
 * Image view of the preview. It grows out of the thumbnail's bounds (transformIn) and shrinks back
 * into them (transformOut); in between the image fits the view and can be pinched or double-tapped
 * up to {@link #MAX_SCALE}, panned when zoomed, and, when drag is on, pulled down to close.
 * <p>
 * The drawable is drawn into {@code imageRect} (view coordinates), clipped to {@code clipRect};
 * every zoom, pan and animation only moves these two rectangles.
 */
@SuppressLint("AppCompatCustomView")
public class SmoothImageView extends ImageView {

    /**
     * STATE_MOVE holds while the image is dragged to close.
     */
    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT, STATE_MOVE
    }

    /**
     * Called when transformIn or transformOut has finished, with STATE_IN or STATE_OUT.
     */
    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    /**
     * Background alpha (0..255) to match the image: full when it fills the view, fading while it
     * is dragged away or shrinks into its thumbnail.
     */
    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    /**
     * The user asked to close: a single tap (when single fling is on) or a drag released far
     * enough.
     */
    public interface OnTransformOutListener {
        void onTransformOut();
    }

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    /**
     * Static, so setDuration changes the length for every instance, including ones already
     * created.
     */
    private static int sDuration = 300;

    private final RectF imageRect = new RectF();
    private final RectF clipRect = new RectF();
    /**
     * fitRect is where the image lies when fitted and centred in view coordinates. It is empty
     * until both the drawable and the size are known.
     */
    private final RectF fitRect = new RectF();
    private Rect thumbRect;
    private Status status = Status.STATE_NORMAL;
    /**
     * A transformIn that is waiting for the drawable and size. While it is set, nothing is drawn
     * and touches are ignored.
     */
    private boolean pendingIn;
    private onTransformListener pendingInListener;
    private ValueAnimator animator;
    private int bgAlpha = 255;

    private boolean drag;
    private boolean singleFling;
    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleFling && transformOutListener != null) transformOutListener.onTransformOut();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: a zoomed image goes back to fit, otherwise it zooms to
                // 2.5x about the tap, clamped to cover the view.
                RectF target = new RectF(fitRect);
                if (!isZoomed()) {
                    scaleRect(target, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    clamp(target);
                }
                animateTo(target, viewRect(), bgAlpha, null);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Pans only when zoomed and not mid-pinch. A fitted image leaves the move to the
                // pager or to drag-to-close.
                if (!isZoomed() || scaleDetector.isInProgress()) return false;
                float left = imageRect.left;
                imageRect.offset(-dx, -dy);
                clamp(imageRect);
                // At a horizontal edge the pager may take the swipe to the next page.
                if (imageRect.left == left && Math.abs(dx) > Math.abs(dy)) disallowIntercept(false);
                invalidate();
                return true;
            }
        });
    }

    /**
     * Duration of the transform animations in ms, for every instance.
     */
    public static void setDuration(int duration) {
        sDuration = duration;
    }

    /**
     * Window coordinates of the thumbnail the image grows out of and shrinks back into.
     */
    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    public void setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Grows the image from its thumbnail to fit the view. Called before the image or the layout is
     * ready, it hides the image and starts once both are there.
     */
    public void transformIn(onTransformListener listener) {
        // From here the image is hidden and the background transparent until startPendingIn can
        // run.
        status = Status.STATE_IN;
        pendingIn = true;
        pendingInListener = listener;
        setBgAlpha(0);
        startPendingIn();
    }

    /**
     * Shrinks the image from where it is now back into its thumbnail (or to half size when there
     * is none), fading the background, then tells the listener.
     */
    public void transformOut(onTransformListener listener) {
        // Cancels a waiting or running enter; a cancelled animation skips its end action, so it
        // cannot finish after the exit.
        pendingIn = false;
        if (animator != null) animator.cancel();
        status = Status.STATE_OUT;
        // Without an image or a size there is nothing to animate, so the exit completes at once.
        if (!isReady()) {
            if (listener != null) listener.onTransformCompleted(Status.STATE_OUT);
            return;
        }
        // With a thumbnail, the image shrinks into it, cropped as the thumbnail shows it. Without
        // one, image and clip halve about the image centre.
        RectF toClip = thumbInView();
        RectF toImage;
        if (toClip != null) {
            toImage = cropInto(toClip);
        } else {
            toImage = new RectF(imageRect);
            scaleRect(toImage, 0.5f, imageRect.centerX(), imageRect.centerY());
            toClip = new RectF(clipRect);
            scaleRect(toClip, 0.5f, imageRect.centerX(), imageRect.centerY());
        }
        animateTo(toImage, toClip, 0, () -> {
            if (listener != null) listener.onTransformCompleted(Status.STATE_OUT);
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the fields exist.
        if (imageRect == null) return;
        computeFit();
        // A new image or size refits only an image at rest. During a transform or a drag, the
        // animation or the finger owns the rectangles.
        if (status == Status.STATE_NORMAL && animator == null) resetToFit();
        // The drawable may be the last thing a waiting transformIn needed.
        startPendingIn();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeFit();
        if (status == Status.STATE_NORMAL && animator == null) resetToFit();
        startPendingIn();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        // Nothing is drawn before the fit is known or while an enter is waiting, so the image
        // never flashes at the wrong place first.
        if (d == null || imageRect.isEmpty() || pendingIn) return;
        int dw = drawableWidth(), dh = drawableHeight();
        canvas.save();
        canvas.clipRect(clipRect);
        canvas.translate(imageRect.left, imageRect.top);
        // Maps the drawable's intrinsic size onto imageRect. For example, a 200x100 drawable in a
        // 400x200 rect is drawn at 2x.
        canvas.scale(imageRect.width() / dw, imageRect.height() / dh);
        d.setBounds(0, 0, dw, dh);
        d.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are swallowed during animations, while an enter is waiting, and once closing has
        // begun.
        if (animator != null || pendingIn || status == Status.STATE_OUT) return true;
        scaleDetector.onTouchEvent(event);
        // While dragging to close, taps and scrolls must not also fire.
        if (!dragging) gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // A zoomed image keeps the gesture; a fitted one lets the pager take horizontal
                // swipes.
                disallowIntercept(isZoomed());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, which the pager must not intercept.
                disallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                // Drag-to-close starts only with drag on, the image at fit, one finger, and a
                // mostly vertical move past the touch slop.
                if (!dragging && drag && !isZoomed() && event.getPointerCount() == 1
                        && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    status = Status.STATE_MOVE;
                    disallowIntercept(true);
                }
                if (dragging) dragTo(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A release more than a sixth of the view height away closes; for example, 200
                    // px on a 1200 px view. Otherwise the image springs back to fit with a full
                    // background.
                    if (Math.abs(event.getY() - downY) > getHeight() / 6f && transformOutListener != null) {
                        transformOutListener.onTransformOut();
                    } else {
                        animateTo(new RectF(fitRect), viewRect(), 255, () -> status = Status.STATE_NORMAL);
                    }
                } else if (!scaleDetector.isInProgress() && imageRect.width() < fitRect.width()) {
                    // An image left smaller than fit springs back to fit once no pinch is running.
                    animateTo(new RectF(fitRect), viewRect(), bgAlpha, null);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the fitted image with the finger, shrinking it and fading the background the further
     * it goes (half size and no background at half the view height).
     */
    private void dragTo(float dx, float dy) {
        // progress (0..1) reaches 1 at half the view height. For example, a 1000 px view and dy
        // 250 give 0.5: the image is at 0.75 size and alpha is 127.
        float progress = Math.min(1f, Math.abs(dy) / (getHeight() / 2f));
        // Recomputed from fitRect on each move, so the shrinking never compounds.
        imageRect.set(fitRect);
        scaleRect(imageRect, 1f - progress / 2f, fitRect.centerX(), fitRect.centerY());
        imageRect.offset(dx, dy);
        setBgAlpha((int) (255 * (1f - progress)));
        invalidate();
    }

    private void zoomBy(float factor, float fx, float fy) {
        if (fitRect.isEmpty()) return;
        // Zoom is measured against fitRect and kept between 1 and MAX_SCALE. For example, at 3x a
        // factor of 2 is capped to 4x, so the rect scales by 4/3.
        float scale = imageRect.width() / fitRect.width();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        scaleRect(imageRect, target / scale, fx, fy);
        clamp(imageRect);
        disallowIntercept(true);
        invalidate();
    }

    private boolean isZoomed() {
        // A 1 px margin keeps float rounding from counting as zoomed.
        return imageRect.width() > fitRect.width() + 1f;
    }

    /**
     * Transforms need a drawable and a laid-out size.
     */
    private boolean isReady() {
        return getDrawable() != null && getWidth() > 0 && getHeight() > 0;
    }

    private void startPendingIn() {
        // Called from transformIn, setImageDrawable and onSizeChanged; whichever call finds
        // everything ready starts the enter, and only once.
        if (!pendingIn || !isReady() || animator != null) return;
        pendingIn = false;
        RectF fromClip = thumbInView();
        RectF fromImage;
        // With a thumbnail, the image starts cropped inside it. Without one, it grows from half
        // the fit size, unclipped.
        if (fromClip != null) {
            fromImage = cropInto(fromClip);
        } else {
            fromClip = viewRect();
            fromImage = new RectF(fitRect);
            scaleRect(fromImage, 0.5f, fitRect.centerX(), fitRect.centerY());
        }
        imageRect.set(fromImage);
        clipRect.set(fromClip);
        // Cleared so the listener is held only by this run's end action.
        onTransformListener listener = pendingInListener;
        pendingInListener = null;
        animateTo(new RectF(fitRect), viewRect(), 255, () -> {
            status = Status.STATE_NORMAL;
            if (listener != null) listener.onTransformCompleted(Status.STATE_IN);
        });
    }

    /**
     * Animates imageRect, clipRect and the background alpha from their current values to the
     * targets, then runs end (if not cancelled).
     */
    private void animateTo(RectF toImage, RectF toClip, int toAlpha, Runnable end) {
        // Only one animation runs at a time; the cancelled one skips its end action.
        if (animator != null) animator.cancel();
        // Starts from wherever the rectangles are now, so an interrupted animation continues
        // without a jump.
        RectF fromImage = new RectF(imageRect), fromClip = new RectF(clipRect);
        int fromAlpha = bgAlpha;
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(sDuration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            lerp(imageRect, fromImage, toImage, f);
            lerp(clipRect, fromClip, toClip, f);
            setBgAlpha((int) (fromAlpha + (toAlpha - fromAlpha) * f));
            invalidate();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                // The check stops a finished old animator from clearing a newer one.
                if (animator == a) animator = null;
                if (cancelled) return;
                imageRect.set(toImage);
                clipRect.set(toClip);
                setBgAlpha(toAlpha);
                invalidate();
                if (end != null) end.run();
            }
        });
        animator = anim;
        anim.start();
    }

    private void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        if (alphaChangeListener != null) alphaChangeListener.onAlphaChange(alpha);
    }

    private void resetToFit() {
        imageRect.set(fitRect);
        clipRect.set(viewRect());
        invalidate();
    }

    private void computeFit() {
        int w = getWidth(), h = getHeight();
        if (getDrawable() == null || w == 0 || h == 0) {
            fitRect.setEmpty();
            return;
        }
        float dw = drawableWidth(), dh = drawableHeight();
        // Fits inside the view and centres. For example, a 2000x1000 drawable in a 1000x1000 view
        // gives s 0.5 and fitRect (0, 250, 1000, 750).
        float s = Math.min(w / dw, h / dh);
        fitRect.set((w - dw * s) / 2f, (h - dh * s) / 2f, (w + dw * s) / 2f, (h + dh * s) / 2f);
    }

    /**
     * The thumbnail's bounds in this view's coordinates, or null without bounds.
     */
    private RectF thumbInView() {
        if (thumbRect == null || thumbRect.isEmpty()) return null;
        int[] loc = new int[2];
        getLocationInWindow(loc);
        RectF r = new RectF(thumbRect);
        // thumbRect is in window coordinates; subtracting this view's window position moves it
        // into view coordinates.
        r.offset(-loc[0], -loc[1]);
        return r;
    }

    /**
     * Where the whole image lies when it fills bounds cropped at the centre, as a thumbnail does.
     */
    private RectF cropInto(RectF bounds) {
        float dw = drawableWidth(), dh = drawableHeight();
        // max rather than min, so the image covers bounds and clipRect crops the overflow. For
        // example, a 200x100 image into 50x50 bounds gives s 0.5 and a centred 100x50 image.
        float s = Math.max(bounds.width() / dw, bounds.height() / dh);
        return new RectF(bounds.centerX() - dw * s / 2f, bounds.centerY() - dh * s / 2f,
                bounds.centerX() + dw * s / 2f, bounds.centerY() + dh * s / 2f);
    }

    /**
     * Centres a dimension smaller than the view and keeps a larger one covering it.
     */
    private void clamp(RectF r) {
        int w = getWidth(), h = getHeight();
        // A dimension smaller than the view is centred; a larger one slides back so no gap shows
        // at either edge.
        if (r.width() <= w) r.offset(w / 2f - r.centerX(), 0);
        else if (r.left > 0) r.offset(-r.left, 0);
        else if (r.right < w) r.offset(w - r.right, 0);
        if (r.height() <= h) r.offset(0, h / 2f - r.centerY());
        else if (r.top > 0) r.offset(0, -r.top);
        else if (r.bottom < h) r.offset(0, h - r.bottom);
    }

    private RectF viewRect() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    private int drawableWidth() {
        int w = getDrawable() == null ? -1 : getDrawable().getIntrinsicWidth();
        // Drawables without an intrinsic size use the view size, and never less than 1, so the
        // divisions stay finite.
        return w > 0 ? w : Math.max(1, getWidth());
    }

    private int drawableHeight() {
        int h = getDrawable() == null ? -1 : getDrawable().getIntrinsicHeight();
        return h > 0 ? h : Math.max(1, getHeight());
    }

    private void disallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }

    private static void scaleRect(RectF r, float s, float px, float py) {
        // Scales about (px, py), which stays in place. For example, (0,0,100,100) by 2 about
        // (50,50) gives (-50,-50,150,150).
        r.set(px - (px - r.left) * s, py - (py - r.top) * s, px + (r.right - px) * s, py + (r.bottom - py) * s);
    }

    private static void lerp(RectF out, RectF a, RectF b, float f) {
        out.set(a.left + (b.left - a.left) * f, a.top + (b.top - a.top) * f,
                a.right + (b.right - a.right) * f, a.bottom + (b.bottom - a.bottom) * f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled so no updates reach a detached view; the cancelled animation's end action does
        // not run.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
