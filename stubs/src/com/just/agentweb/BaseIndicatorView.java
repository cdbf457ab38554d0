// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb's BaseIndicatorView (com.just.agentweb), not served by any registry: only
 * the members this app uses. A page-load indicator placed over the top of the WebView; AgentWeb
 * calls show() when a page starts, setProgress(0..100) while it loads and hide() at 100.
 */
public abstract class BaseIndicatorView extends FrameLayout {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void reset() {
    }

    public void setProgress(int newProgress) {
    }

    /** How the indicator sits in the WebView's frame: full width, 3dp high, at the top. */
    public LayoutParams offerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density + 0.5f));
    }
}
