/*
 * Abstract holder that fixes two views at construction; subclasses read the first through
 * getFirstView, and neither reference can change.
 */
package com.ixtania.myplay.activity.util;

import android.view.View;

public abstract class TwoViewHolder {

	private final View firstView;
	private final View secondView;

	public TwoViewHolder(final View firstView, final View secondView) {

		this.firstView = firstView;
		this.secondView = secondView;
	}

	/**
	 * Returns the first view.
	 */
	protected View getFirstView() {
		return firstView;
	}

}
