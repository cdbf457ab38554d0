/*
 * Reports the scroll limits of a wrapped HorizontalScrollView to the overscroll decorator through
 * the adapter interface.
 */
package com.sollerio.gtmccloud.widget.overscroll.adapters;

import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

	protected final HorizontalScrollView horizontalScrollView;

	public HorizontalScrollViewOverScrollDecorAdapter(HorizontalScrollView horizontalScrollView) {
		this.horizontalScrollView = horizontalScrollView;
	}

	@Override
	public View getView() {
		return horizontalScrollView;
	}

	@Override
	public boolean isInAbsoluteStart() {
		// The view is at its start when it cannot scroll further left (-1); the end check below
		// mirrors this with +1.
		return !horizontalScrollView.canScrollHorizontally(-1);
	}

	@Override
	public boolean isInAbsoluteEnd() {
		return !horizontalScrollView.canScrollHorizontally(1);
	}
}
