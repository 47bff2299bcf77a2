package app.brand.row.holder;

import android.view.View;

/** The bucket adapter's row for the page's header (bucket_type_header): a StaticRowHolder. */
public class HeaderBucketHolder extends StaticRowHolder {
    public HeaderBucketHolder(View itemView) {
        super(itemView);
    }
}
