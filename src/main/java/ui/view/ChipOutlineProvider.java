/*
 * Outline provider that copies the outline of the chip's ChipDrawable. Without a drawable it only
 * sets the outline alpha to 0, so any shadow cast from it is fully transparent.
 */
package ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    
    public final Chip chip;
    
    public ChipOutlineProvider(final Chip chip) {
        this.chip = chip;
    }
    
    @Override
    public final void getOutline(final View view, final Outline out) {
        ChipDrawable drawable = (ChipDrawable) this.chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(out);
        } else {
            out.setAlpha(0.0f);
        }
    }
}
