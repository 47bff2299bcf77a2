package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for any other type (bucket_type_default): a LinearRowHolder. */
public class DefaultBucketHolder extends LinearRowHolder {
    public DefaultBucketHolder(View itemView) {
        super(itemView);
    }
}
