/*
 * Process-wide holder of the first Context passed to setContext; later calls keep the original.
 */
package app.thumbnail.cache;

import android.content.Context;

public class ThumbnailContext {

	public static ThumbnailContext instance = new ThumbnailContext();

	public Context appContext;
	
    public static ThumbnailContext getInstance() {
        synchronized(ThumbnailContext.class) {
            // instance is already created statically, so this branch runs only if instance was set
            // to null.
            if (instance == null) {
                instance = new ThumbnailContext();
            }
            return instance;
        }
    }

	public void setContext(Context context) {
		if (appContext == null) {
			appContext = context;
		}
	}
}
