package content;

import android.content.Context;

/** androidx's Loader under the name app.loader.LoaderManager's callbacks use. */
public class Loader<D> extends androidx.loader.content.Loader<D> {
    public Loader(Context context) {
        super(context);
    }
}
