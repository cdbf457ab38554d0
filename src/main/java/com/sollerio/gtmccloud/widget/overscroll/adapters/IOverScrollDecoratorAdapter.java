/*
 * Contract that lets an overscroll decorator query a view and its scroll edges.
 */
package com.sollerio.gtmccloud.widget.overscroll.adapters;

import android.view.View;

public interface IOverScrollDecoratorAdapter {

	View getView();

	boolean isInAbsoluteStart();

	boolean isInAbsoluteEnd();
}
