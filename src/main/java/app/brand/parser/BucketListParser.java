/*
 * Turns a brand listing reply into Bucket objects and appends them to the buckets list created in
 * the constructor. parseResponse walks response.data and calls parseBucket for each entry.
 * parseBucket maps the bucket_type string to a BucketType and builds AlbumItem cells from content,
 * and each cell may carry BucketDetail children from its details array. A malformed bucket or
 * content item is logged and skipped, while a broken envelope fails the whole parse as
 * ApiException code 2200.
 */
package app.brand.parser;

import app.ui.bucket.cell.CellItem;
import app.ui.bucket.list.ObservableList;
import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;

import app.selreto.AlbumItem;
import app.selreto.Bucket;
import app.selreto.BucketDetail;
import app.selreto.BucketType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BucketListParser implements ApiResponse {

    public String languageCode;

    public String brandId;

    /**
     * Created empty in the constructor and only ever appended to, so it is never null and a second
     * successful parse adds to the earlier buckets.
     */
    public ObservableList<Bucket> buckets;

    public BucketListParser(String brandId, String languageCode) {

        this.brandId = brandId;
        this.languageCode = languageCode;

        buckets = new ObservableList<>();
    }

    @Override
    public boolean parseResponse(int code, String response) throws ApiException {

        if (code == 200) {

            try {
                JSONObject jsonObject = new JSONObject(response);

                JSONObject jsonObject1 = jsonObject.getJSONObject("response");

                JSONArray jsonArray = jsonObject1.getJSONArray("data");

                ObservableList<Bucket> bucketList = new ObservableList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    // A bucket missing id, title, bucket_image, bucket_type or content is dropped
                    // here, and the remaining entries still parse.
                    try {
                        bucketList.add(parseBucket(object));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                this.buckets.addAll(bucketList);

                return true;
            } catch (JSONException e) {
                throw new ApiException(e.getMessage(), 2200, code, response);
            }
        }

        return false;
    }

    public final Bucket parseBucket(JSONObject object) throws JSONException {

        String last_buketId = object.getString("id");
        String last_buketTitle = object.getString("title");
        String last_buketImageUrl = object.getString("bucket_image");
        String last_buketType = object.getString("bucket_type");

        // Stays BUCKET_TYPE_DEFAULT when no BucketType name matches; the match ignores case, so
        // "ABC" and "abc" select the same type.
        BucketType bucketType = BucketType.BUCKET_TYPE_DEFAULT;

        for (BucketType bt : BucketType.values()) {
            if (bt.name.equalsIgnoreCase(last_buketType)) {
                bucketType = bt;
                break;
            }
        }

        JSONArray contentArray = object.getJSONArray("content");

        ObservableList<CellItem> list = new ObservableList<CellItem>();

        for (int j = 0; j < contentArray.length(); j++) {

            JSONObject itemObject = contentArray.getJSONObject(j);

            // A bad content item is logged and skipped, and its detail entries are dropped with
            // it.
            try {
                AlbumItem albumItem = new AlbumItem(itemObject, brandId, last_buketId, last_buketTitle);

                // details is optional: optJSONArray returns null when it is absent, which leaves
                // the album with no children.
                JSONArray detailArray = itemObject.optJSONArray("details");

                if (detailArray != null) {

                    for (int k = 0; k < detailArray.length(); k++) {

                        JSONObject detailObject = detailArray.getJSONObject(k);

                        // j is the item's index in the raw content array, not in list; the two
                        // differ once an earlier item has been skipped.
                        BucketDetail bucketDetail = new BucketDetail(detailObject, brandId, languageCode, last_buketId, last_buketTitle, j);

                        albumItem.children.add(bucketDetail);
                    }
                }

                list.add(albumItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty content array still yields a bucket, with an empty cell list.
        return new Bucket(last_buketTitle,
                last_buketId,
                list, bucketType.code,
                false,
                last_buketImageUrl,
                bucketType);
    }
}
