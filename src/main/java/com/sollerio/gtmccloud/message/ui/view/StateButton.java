package com.sollerio.gtmccloud.message.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Button whose background is built in code from a normal and a pressed colour plus a stroke.
 * Until one of the background/stroke setters is called the background from the layout stays.
 */
public class StateButton extends AppCompatButton {
    private int normalBackgroundColor, pressedBackgroundColor, normalStrokeColor, normalStrokeWidth;
    /**
     * Separates "never set" from a pressed colour of 0.
     */
    private boolean pressedColorSet;

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A single colour, the same in every state.
     */
    public void setNormalTextColor(@ColorInt int color) {
        setTextColor(color);
    }

    public void setNormalBackgroundColor(@ColorInt int color) {
        normalBackgroundColor = color;
        updateBackground();
    }

    /** Background while pressed; until it is set the normal colour is used. */
    public void setPressedBackgroundColor(@ColorInt int color) {
        pressedBackgroundColor = color;
        pressedColorSet = true;
        updateBackground();
    }

    public void setNormalStrokeColor(@ColorInt int color) {
        normalStrokeColor = color;
        updateBackground();
    }

    /** Stroke width in pixels. */
    public void setNormalStrokeWidth(int width) {
        normalStrokeWidth = width;
        updateBackground();
    }

    /**
     * Rebuilt whole on every setter, so setter order does not matter; values not yet set are 0,
     * which gives a transparent fill and no stroke.
     */
    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the pressed state must come before
        // the empty catch-all.
        states.addState(new int[]{android.R.attr.state_pressed},
                shape(pressedColorSet ? pressedBackgroundColor : normalBackgroundColor));
        states.addState(new int[]{}, shape(normalBackgroundColor));
        setBackground(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        // Corners are 4dp.
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        shape.setColor(color);
        shape.setStroke(normalStrokeWidth, normalStrokeColor);
        return shape;
    }
}
