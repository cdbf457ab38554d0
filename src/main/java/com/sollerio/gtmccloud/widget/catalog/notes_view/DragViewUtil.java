/*
 * Makes a view draggable by finger while still passing ordinary taps and long presses on to
 * listeners supplied by the caller. One touch listener moves the view by laying it out again on
 * each move, and records in the shared mode field whether the current gesture became a drag. The
 * click and long-click wrappers read that field and stay silent once a drag has started. Optional
 * DrayListener callbacks report touch-down and the end of a drag.
 */
package com.sollerio.gtmccloud.widget.catalog.notes_view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DragViewUtil {
    private View.OnClickListener ousideClick;
    private View.OnLongClickListener ousideLongClick;
    /**
     * Gesture state shared by all three listeners: 0 after touch-down, 1 while dragging, 2 after a
     * click was forwarded, 3 after a long press was forwarded.
     */
    private int mode = 0;

    public interface DrayListener {
        void onDrayFinish(View v);

        void onTouchDown(View v);
    }

    public DragViewUtil(View v, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.ousideClick = clickListener;
        this.ousideLongClick = longClickListener;

        v.setOnTouchListener(touchListener);
        v.setOnClickListener(this.clickListener);
        v.setOnLongClickListener(this.longClickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mode 1 means this gesture moved the view, so any click it produces is swallowed.
            if (mode != 1)
                if (ousideClick != null) {
                    mode = 2;
                    ousideClick.onClick(v);
                }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mode != 1)
                if (ousideLongClick != null) {
                    // Mode 3 stops the move handler from dragging for the rest of this gesture.
                    mode = 3;
                    return ousideLongClick.onLongClick(v);
                }

            return false;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (drayListener != null)
                        drayListener.onTouchDown(v);

                    // Each gesture starts again from mode 0, and the down point is kept in
                    // view-local coordinates.
                    mode = 0;
                    downX = event.getX();
                    downY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    //dx起始位置和当前位置的差值(正为右移，负为左移)
                    float dx = event.getX() - downX;
                    //dy起始位置和当前位置的差值(正为下移，负为上移)
                    float dy = event.getY() - downY;
                    // Dragging only starts or continues if no click or long press has fired in
                    // this gesture, and only once movement exceeds 1 pixel on either axis.
                    if (mode == 0 || mode == 1) {
                        if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                            mode = 1;
                            int l = (int) (v.getLeft() + dx);
                            int b = (int) (v.getBottom() + dy);
                            int r = (int) (v.getRight() + dx);
                            int t = (int) (v.getTop() + dy);
                            // Shifting the view by dx and dy keeps it under the finger, so later
                            // view-relative getX values come back near downX, which is why downX
                            // is never updated; for example, a down at x=10 followed by a move to
                            // x=30 shifts the view 20 pixels right.
                            v.layout(l, t, r, b);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (mode == 1)
                        if (drayListener != null)
                            drayListener.onDrayFinish(v);
                    break;
            }
            // Returning false leaves the event to the view's own handling, which is what still
            // fires the click and long-click wrappers.
            return false;
        }
    };


    //记录按下点的X坐标
    private float downX;
    //记录按下点的Y坐标
    private float downY;


    private DrayListener drayListener;

    /**
     * Optional; while it is null, touch-down and drag-finish are not reported.
     */
    public void setDrayListener(DrayListener drayListener) {
        this.drayListener = drayListener;
    }
}
