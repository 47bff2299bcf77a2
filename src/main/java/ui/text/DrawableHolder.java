package ui.text;

import android.graphics.drawable.ColorDrawable;

/**
 * Mutable holder for one colour drawable; the field starts null until assigned.
 */
public final class DrawableHolder extends com.google.android.ads.nativetemplates.NativeTemplateStyle {
	public ColorDrawable drawable;
	/** The ad template's background, as the native ad loaders set it (null: the template's own). */
	public ColorDrawable drawableRes;
}
