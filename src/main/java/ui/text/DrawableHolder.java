package ui.text;

import android.graphics.drawable.ColorDrawable;

/**
 * Mutable holder for one colour drawable; the field starts null until assigned.
 */
public final class DrawableHolder {
	public ColorDrawable drawable;
}
