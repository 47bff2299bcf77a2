/*
 * An AlbumItem at a given position in a bucket, which also sets the brand title that AlbumItem's
 * JSON constructor leaves null.
 */
package app.selreto;

import org.json.JSONException;
import org.json.JSONObject;

public class BucketDetail extends AlbumItem {
    public int position;

    public BucketDetail(JSONObject json, String brandId, String brandTitle, String bucketId, String bucketName,int position) throws JSONException {
        super(json, brandId, bucketId,bucketName);
        this.brandTitle = brandTitle;
        this.position  = position;
    }
}
