// Stand-in for PageFlip (com.eschao.android.widget.pageflip), not served by any registry: only the members this app calls.
package com.eschao.android.widget.pageflip;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;

/**
 * Stand-in for eschao PageFlip's PageFlip (com.eschao.android.widget.pageflip), not served by any
 * registry: only the members this app calls. The real class draws the curled page with OpenGL
 * ES; this stand-in draws nothing (drawFlipFrame/drawPageFrame are empty) and keeps the state the
 * renderers ask for: the pages (one full page, or a left and a right one when auto page is on and
 * the surface is wider than high), their texture flags, and the flip state machine driven by
 * onFingerDown/onFingerMove/onFingerUp and timed by animating(). Coordinates are view pixels.
 */
public class PageFlip {
    private final int touchSlop;
    private float semiPerimeterRatio = 0.8f;
    private int maskAlphaOfFold = 60;
    private int pixelsOfMesh = 10;
    private boolean clickToFlip = true;
    private boolean autoPage = true;

    private int width;
    private int height;
    /** [0] is the first page (the one a flip turns), [1] the second page or null. */
    private final Page[] pages = new Page[2];
    private OnPageFlipListener listener;
    private PageFlipState flipState = PageFlipState.END_FLIP;
    private PageFlipState endState = PageFlipState.END_FLIP;
    private float downX;
    private boolean isAnimating;
    private long animStart;
    private int animDuration;

    public PageFlip(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Stored only and never read in this stub, while the library shapes the curl from this ratio.
     */
    public PageFlip setSemiPerimeterRatio(float ratio) {
        semiPerimeterRatio = ratio;
        return this;
    }

    /**
     * Never read here, while the library draws the fold's mask with this alpha.
     */
    public PageFlip setMaskAlphaOfFold(int alpha) {
        maskAlphaOfFold = alpha;
        return this;
    }

    public PageFlip setPixelsOfMesh(int pixelsOfMesh) {
        this.pixelsOfMesh = pixelsOfMesh;
        return this;
    }

    public int getPixelsOfMesh() {
        return pixelsOfMesh;
    }

    /** Whether a tap (no drag) flips the page. */
    public PageFlip enableClickToFlip(boolean enable) {
        clickToFlip = enable;
        return this;
    }

    /** Whether a surface wider than high shows two pages. Takes effect in onSurfaceChanged. */
    public PageFlip enableAutoPage(boolean enable) {
        autoPage = enable;
        return this;
    }

    public void setListener(OnPageFlipListener listener) {
        this.listener = listener;
    }

    /** The real class compiles its shaders here; the stand-in has none. */
    public void onSurfaceCreated() throws PageFlipException {
    }

    /** Lays out the pages for the surface size; their textures start unset. */
    public void onSurfaceChanged(int width, int height) throws PageFlipException {
        this.width = width;
        this.height = height;
        if (autoPage && width > height) {
            pages[0] = new Page(Page.LEFT_PAGE, 0, width / 2f);
            pages[1] = new Page(Page.RIGHT_PAGE, width / 2f, width);
        } else {
            pages[0] = new Page(Page.FULL_PAGE, 0, width);
            pages[1] = null;
        }
        flipState = PageFlipState.END_FLIP;
        isAnimating = false;
    }

    public Page getFirstPage() {
        return pages[0];
    }

    public Page getSecondPage() {
        return pages[1];
    }

    public PageFlipState getFlipState() {
        return flipState;
    }

    /** Whether a flip animation is running (without advancing it; see animating()). */
    public boolean isAnimating() {
        return isAnimating;
    }

    /** With two pages the touched page becomes the first page; the last flip's textures are dropped. */
    public void onFingerDown(float x, float y) {
        if (pages[0] == null || isAnimating) return;
        if (pages[1] != null && pages[1].containsX(x) && !pages[0].containsX(x)) {
            Page touched = pages[1];
            pages[1] = pages[0];
            pages[0] = touched;
        }
        for (Page page : pages) {
            if (page != null) page.clearFlipTextures();
        }
        downX = x;
        flipState = PageFlipState.BEGIN_FLIP;
    }

    /**
     * Starts the flip once the finger has moved past the touch slop (asking the listener whether
     * that direction is allowed), then follows it. Returns whether the flip moved (a frame to draw).
     */
    public boolean onFingerMove(float x, float y) {
        if (pages[0] == null || isAnimating) return false;
        if (flipState == PageFlipState.BEGIN_FLIP) {
            float dx = x - downX;
            return Math.abs(dx) >= touchSlop && beginFlip(dx);
        }
        return flipState == PageFlipState.FORWARD_FLIP || flipState == PageFlipState.BACKWARD_FLIP;
    }

    /**
     * One page: a move to the left flips forward, to the right backward. Two pages: the touched
     * page turns over the spine, always a forward flip.
     */
    private boolean beginFlip(float dx) {
        boolean forward;
        if (pages[1] != null) {
            if (pages[0].isLeftPage() ? dx <= 0 : dx >= 0) return false;
            forward = true;
        } else {
            forward = dx < 0;
        }
        if (forward) {
            if (listener != null && !listener.canFlipForward()) return false;
            flipState = PageFlipState.FORWARD_FLIP;
        } else {
            if (listener != null && !listener.canFlipBackward()) return false;
            flipState = PageFlipState.BACKWARD_FLIP;
        }
        return true;
    }

    /** Whether the finger has dragged a forward flip off its page, so it may finish by itself. */
    public boolean canAnimate(float x, float y) {
        return flipState == PageFlipState.FORWARD_FLIP && pages[0] != null && !pages[0].containsX(x);
    }

    /**
     * Ends the drag: a flip dragged over a third of the page (or off it) animates to its end,
     * otherwise back (END_WITH_RESTORE). A tap flips only with click-to-flip. Returns whether an
     * animation started.
     */
    public boolean onFingerUp(float x, float y, int duration) {
        if (pages[0] == null || isAnimating) return false;
        if (flipState == PageFlipState.BEGIN_FLIP && clickToFlip) {
            float mid = (pages[0].left + pages[0].right) / 2;
            if (!beginFlip(pages[1] != null ? (pages[0].isLeftPage() ? 1 : -1) : (x >= mid ? -1 : 1))) {
                flipState = PageFlipState.END_FLIP;
                return false;
            }
            x = pages[0].isLeftPage() ? pages[0].right + 1 : pages[0].left - 1;
        }
        if (flipState != PageFlipState.FORWARD_FLIP && flipState != PageFlipState.BACKWARD_FLIP) {
            flipState = PageFlipState.END_FLIP;
            return false;
        }
        float pageWidth = pages[0].right - pages[0].left;
        boolean complete = Math.abs(x - downX) >= pageWidth / 3 || !pages[0].containsX(x);
        endState = !complete ? PageFlipState.END_WITH_RESTORE
                : flipState == PageFlipState.FORWARD_FLIP ? PageFlipState.END_WITH_FORWARD
                : PageFlipState.END_WITH_BACKWARD;
        isAnimating = true;
        animStart = SystemClock.uptimeMillis();
        animDuration = Math.max(0, duration);
        return true;
    }

    /**
     * Advances the running animation; returns true while it runs. When it ends the state becomes
     * END_WITH_FORWARD, END_WITH_BACKWARD or END_WITH_RESTORE (a restored backward flip puts the
     * page it had moved to the second texture back to the first).
     */
    public boolean animating() {
        if (!isAnimating) return false;
        if (SystemClock.uptimeMillis() - animStart < animDuration) return true;
        isAnimating = false;
        if (endState == PageFlipState.END_WITH_RESTORE && flipState == PageFlipState.BACKWARD_FLIP) {
            pages[0].setFirstTextureWithSecond();
        }
        flipState = endState;
        return false;
    }

    /** The real class frees OpenGL textures here; the stand-in has none. */
    public void deleteUnusedTextures() {
    }

    /** The real class draws the curling page with OpenGL; the stand-in does not render. */
    public void drawFlipFrame() {
    }

    /** The real class draws the still page(s) with OpenGL; the stand-in does not render. */
    public void drawPageFrame() {
    }
}
