/*
 * Plain TextView subclass with no behaviour of its own; its three constructors only pass through
 * to TextView, so it inflates from XML with or without a default style attribute.
 */
package com.sollerio.gtmccloud.message.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The percentage label drawn in the middle of the progress circle.
 */
@SuppressWarnings("AppCompatCustomView")
public class AnimTextView extends TextView {

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
