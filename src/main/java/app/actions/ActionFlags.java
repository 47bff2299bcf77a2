/*
 * Immutable visible, enabled and forced flags, where a constructor bit mask can turn off the first
 * two and sets the third.
 */
package app.actions;

public final class ActionFlags {	

    public final boolean visible;
	public final boolean enabled ;
	public final boolean forced;

	// Bit 1 clears visible, bit 2 clears enabled, bit 4 sets forced.
	public ActionFlags(boolean visible, boolean enabled, int forced) {	
		// A mask of 5 gives visible false, enabled unchanged and forced true; bits above 4 are
		// ignored.
		this.visible = (forced & 1L) != 0 ? false : visible;
        this.enabled= (forced & 2L) != 0 ? false : enabled ;
		this.forced  = (forced & 4L) != 0 ;		
	}	

	public final boolean getVisible() {	
		return visible;
	}	

	public final boolean getEnabled() {	
		return enabled;
	}

	public final boolean getForced() {	
		return forced ;	
	}  	 
}
