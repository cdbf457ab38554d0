/*
 * Adapts a vertical ScrollView for the overscroll decorator: it is at the start when it cannot
 * scroll up (-1) and at the end when it cannot scroll down (+1).
 */
package com.sollerio.gtmccloud.widget.overscroll.adapters;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

	protected final ScrollView scrollView;

	public ScrollViewOverScrollDecorAdapter(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public View getView() {
		return scrollView;
	}

	@Override
	public boolean isInAbsoluteStart() {
		return !scrollView.canScrollVertically(-1);
	}

	@Override
	public boolean isInAbsoluteEnd() {
		return !scrollView.canScrollVertically(1);
	}
}
