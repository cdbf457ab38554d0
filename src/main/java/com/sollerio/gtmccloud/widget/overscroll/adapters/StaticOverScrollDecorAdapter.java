/*
 * For views that do not scroll: both edge checks return true, so the view always counts as being
 * at its start and end.
 */
package com.sollerio.gtmccloud.widget.overscroll.adapters;

import android.view.View;

public class StaticOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

	protected final View staticView;

	public StaticOverScrollDecorAdapter(View staticView) {
		this.staticView = staticView;
	}

	@Override
	public View getView() {
		return staticView;
	}

	@Override
	public boolean isInAbsoluteStart() {
		return true;
	}

	@Override
	public boolean isInAbsoluteEnd() {
		return true;
	}
}
