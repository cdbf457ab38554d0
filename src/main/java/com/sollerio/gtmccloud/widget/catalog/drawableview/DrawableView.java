package com.sollerio.gtmccloud.widget.catalog.drawableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.log.CanvasLogger;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.log.NullCanvasLogger;
import com.sollerio.gtmccloud.widget.catalog.drawableview.gestures.creator.GestureCreator;
import com.sollerio.gtmccloud.widget.catalog.drawableview.gestures.creator.GestureCreatorListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Finger-drawing layer. Strokes are kept in canvas coordinates and drawn times the scale, so the
 * same strokes can be shown at another size (setScale). Modes: 0 lets touches through, 1 draws a
 * stroke with the config's colour and width, 2 erases every stroke the finger touches.
 * <p>
 * Lists passed to the {@link Listener} are copies: the view keeps its own list, and clear() or
 * updatePaths never change a list a caller has stored.
 */
public class DrawableView extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_PEN = 1;
    private static final int MODE_ERASER = 2;

    public interface Listener {
        /**
         * A pen or eraser touch has started.
         */
        void onDrawTouch(DrawableView drawableView);

        /**
         * undo() removed the last stroke; paths are the strokes left.
         */
        void onUndo(DrawableView drawableView, ArrayList<SerializablePath> paths);

        /**
         * A stroke was finished, or the eraser removed strokes and some are left; paths are all
         * strokes now shown.
         */
        void onPainted(DrawableView drawableView, ArrayList<SerializablePath> paths);

        /**
         * The eraser removed the last stroke; paths is empty.
         */
        void onEraserCleared(DrawableView drawableView, ArrayList<SerializablePath> paths);
    }

    /**
     * Eraser reach around the finger, in dp.
     */
    private static final float ERASER_RADIUS_DP = 12f;

    /**
     * Finished strokes in drawing order; undo removes from the end. The stroke in progress is held
     * apart in currentPath until the gesture completes.
     */
    private final ArrayList<SerializablePath> paths = new ArrayList<>();
    private SerializablePath currentPath;
    private DrawableViewConfig config = new DrawableViewConfig();
    private Listener listener;
    private int mode = MODE_NONE;
    private float scale = 1f;
    private int canvasWidth, canvasHeight;
    /**
     * Set by eraseAt when any stroke is removed during the current eraser touch. It decides
     * whether the listener hears about that touch at ACTION_UP.
     */
    private boolean erased;

    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint boundsPaint = new Paint();
    private final CanvasLogger canvasLogger = new NullCanvasLogger();
    private final GestureCreator gestureCreator = new GestureCreator(new GestureCreatorListener() {
        @Override
        public void onCurrentGestureChanged(SerializablePath path) {
            currentPath = path;
            invalidate();
        }

        @Override
        public void onGestureCreated(SerializablePath path) {
            currentPath = null;
            paths.add(path);
            invalidate();
            if (listener != null) listener.onPainted(DrawableView.this, new ArrayList<>(paths));
        }
    });

    public DrawableView(Context context) {
        this(context, null);
    }

    public DrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.GRAY);
        // Width 0 draws a hairline, one pixel wide whatever the canvas scale, so the outline does
        // not thicken when scale grows.
        boundsPaint.setStrokeWidth(0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The config is kept, not copied: later changes to it apply to the next stroke.
     */
    public void setConfig(DrawableViewConfig config) {
        this.config = config != null ? config : new DrawableViewConfig();
        gestureCreator.setConfig(this.config);
        invalidate();
    }

    /**
     * Size of the drawing canvas in canvas units, outlined when the config shows canvas bounds.
     */
    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        invalidate();
    }

    /**
     * View pixels per canvas unit, for strokes drawn and for new touches.
     */
    public void setScale(float scale) {
        // Zero or negative scale falls back to 1, since eraseAt and onDraw divide by it.
        this.scale = scale > 0 ? scale : 1f;
        gestureCreator.setScale(this.scale);
        invalidate();
    }

    /**
     * 0 none, 1 pen, 2 eraser; a stroke in progress is dropped.
     */
    public void setMode(int mode) {
        // Cancel first, so a half-drawn pen stroke never survives into eraser or none mode.
        gestureCreator.cancel();
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Removes every stroke without telling the listener.
     */
    public void clear() {
        gestureCreator.cancel();
        paths.clear();
        invalidate();
    }

    /**
     * Removes the last stroke and reports the rest through onUndo; does nothing when empty.
     */
    public void undo() {
        if (paths.isEmpty()) return;
        paths.remove(paths.size() - 1);
        invalidate();
        if (listener != null) listener.onUndo(this, new ArrayList<>(paths));
    }

    /**
     * Shows exactly these strokes (none for null), without telling the listener.
     */
    public void updatePaths(ArrayList<SerializablePath> newPaths) {
        gestureCreator.cancel();
        paths.clear();
        if (newPaths != null) paths.addAll(newPaths);
        invalidate();
    }

    /**
     * Adds these strokes to the ones shown (the note list clears first), without telling the
     * listener.
     */
    public void updatePaths2(ArrayList<SerializablePath> newPaths) {
        if (newPaths != null) paths.addAll(newPaths);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in mode 0 lets the touch reach the views below. In pen or eraser mode
        // every event returns true, so MOVE and UP keep arriving.
        if (mode != MODE_PEN && mode != MODE_ERASER) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the gesture once drawing has started.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) listener.onDrawTouch(this);
        }
        if (mode == MODE_PEN) {
            gestureCreator.onTouchEvent(event);
        } else {
            erase(event);
        }
        return true;
    }

    private void erase(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                erased = false;
                eraseAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched points between events are erased too, so a fast swipe does not skip
                // strokes between two reported positions.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    eraseAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                eraseAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                eraseAt(event.getX(), event.getY());
                // Reported only once, at the end of the touch, and only if something was removed.
                // Empty means onEraserCleared; otherwise onPainted.
                if (erased && listener != null) {
                    if (paths.isEmpty()) listener.onEraserCleared(this, new ArrayList<>(paths));
                    else listener.onPainted(this, new ArrayList<>(paths));
                }
                erased = false;
                break;
            default:
                break;
        }
    }

    /**
     * Removes the strokes passing within the eraser radius of the view point (x, y).
     */
    private void eraseAt(float x, float y) {
        // View point to canvas units. Reach also divides by scale. With density 2 and scale 2,
        // reach is 12*2/2 = 12 units; a 10-wide stroke adds 5, giving 17.
        float cx = x / scale, cy = y / scale;
        float reach = ERASER_RADIUS_DP * getResources().getDisplayMetrics().density / scale;
        Iterator<SerializablePath> it = paths.iterator();
        while (it.hasNext()) {
            SerializablePath path = it.next();
            if (touches(path, cx, cy, reach + path.getWidth() / 2f)) {
                // Removal through the iterator avoids a ConcurrentModificationException while
                // scanning paths.
                it.remove();
                erased = true;
            }
        }
        if (erased) invalidate();
    }

    /**
     * Whether a recorded stroke passes within reach of (x, y); curves are followed in short
     * straight pieces.
     */
    private static boolean touches(SerializablePath path, float x, float y, float reach) {
        float px = 0, py = 0, startX = 0, startY = 0;
        boolean started = false;
        for (float[] op : path.getOps()) {
            // Empty or null entries are skipped. Drawing ops seen before the first move have no
            // start point and are ignored too.
            if (op == null || op.length == 0) continue;
            int code = (int) op[0];
            if (code == SerializablePath.OP_MOVE) {
                px = startX = op[1];
                py = startY = op[2];
                started = true;
                if (Math.hypot(px - x, py - y) <= reach) return true;
                continue;
            }
            if (!started) continue;
            // Curves are checked as 8 straight chords. Lines and close take one pass and break at
            // s = 2.
            final int steps = 8;
            for (int s = 1; s <= steps; s++) {
                float t = s / (float) steps, u = 1 - t, nx, ny;
                if (code == SerializablePath.OP_LINE) {
                    if (s > 1) break;
                    nx = op[1];
                    ny = op[2];
                } else if (code == SerializablePath.OP_QUAD) {
                    // Quadratic Bezier at t. At t = 0.5 this is 0.25*start + 0.5*control +
                    // 0.25*end.
                    nx = u * u * px + 2 * u * t * op[1] + t * t * op[3];
                    ny = u * u * py + 2 * u * t * op[2] + t * t * op[4];
                } else if (code == SerializablePath.OP_CUBIC) {
                    nx = u * u * u * px + 3 * u * u * t * op[1] + 3 * u * t * t * op[3] + t * t * t * op[5];
                    ny = u * u * u * py + 3 * u * u * t * op[2] + 3 * u * t * t * op[4] + t * t * t * op[6];
                } else {
                    if (s > 1) break;
                    // Close runs back to the subpath's first point, which is then the new current
                    // point.
                    nx = startX;
                    ny = startY;
                }
                if (segmentDistance(x, y, px, py, nx, ny) <= reach) return true;
                px = nx;
                py = ny;
            }
        }
        return false;
    }

    private static double segmentDistance(float x, float y, float ax, float ay, float bx, float by) {
        float dx = bx - ax, dy = by - ay;
        float len = dx * dx + dy * dy;
        // Projection of (x, y) onto segment a-b, clamped to [0, 1] so the nearest point stays on
        // the segment. A zero-length segment measures to a.
        float t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - ax) * dx + (y - ay) * dy) / len));
        return Math.hypot(x - (ax + t * dx), y - (ay + t * dy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Strokes are stored in canvas units, so one scale here sizes all of them. The restore
        // below undoes it for later drawing.
        canvas.scale(scale, scale);
        for (SerializablePath path : paths) {
            drawPath(canvas, path);
        }
        if (currentPath != null) drawPath(canvas, currentPath);
        // Without a canvas size set, the whole view, converted to canvas units, is used as the
        // canvas rectangle.
        RectF canvasRect = canvasWidth > 0 && canvasHeight > 0
                ? new RectF(0, 0, canvasWidth, canvasHeight)
                : new RectF(0, 0, getWidth() / scale, getHeight() / scale);
        if (config.isShowCanvasBounds()) canvas.drawRect(canvasRect, boundsPaint);
        canvasLogger.log(canvas, canvasRect, new RectF(0, 0, getWidth() / scale, getHeight() / scale),
                getResources().getDisplayMetrics().density);
        canvas.restore();
    }

    private void drawPath(Canvas canvas, SerializablePath path) {
        // One shared Paint is reset for each stroke, because every stroke carries its own colour
        // and width.
        pathPaint.setColor(path.getColor());
        pathPaint.setStrokeWidth(path.getWidth());
        canvas.drawPath(path, pathPaint);
    }
}
