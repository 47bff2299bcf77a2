/*
 * Holds a Context only weakly, so this holder does not keep it from garbage collection.
 */
package app.context;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {
	public final WeakReference<Context> contextRef ;
	public ContextHolder(Context context){
		contextRef  = new WeakReference<Context>(context);		
	}
}
