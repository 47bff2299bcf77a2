/*
 * Turns a brand promo reply into an ObservableList of PromoItem, with one item for each entry of
 * response.data, each tagged with the brand id and language code given to the constructor. Only
 * status 200 is parsed; other codes return false. A JSON error anywhere, whether in the envelope
 * or in a single entry, aborts the whole parse as ApiException code 2200.
 */
package app.brand.parser;

import app.ui.bucket.list.ObservableList;
import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;

import app.selreto.PromoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandPromoParser implements ApiResponse {

    public String brandId;

    public String languageCode;

    /**
     * Null until a 200 reply parses; each successful parse replaces the list rather than appending
     * to it.
     */
    public ObservableList<PromoItem> promoBuckets;

    public BrandPromoParser(String brandId, String languageCode) {
        this.brandId = brandId;
        this.languageCode = languageCode;
    }

    @Override
    public boolean parseResponse(int code, String response) throws ApiException {

        if (code == 200) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                JSONObject jsonObject1 = jsonObject.getJSONObject("response");

                JSONArray jsonArray = jsonObject1.getJSONArray("data");

                ObservableList<PromoItem> promoBuckets = new ObservableList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    // getString throws when bucket_id or bucket_style is missing, so one
                    // incomplete entry fails the whole reply instead of being skipped.
                    String id = object.getString("bucket_id");

                    // music video buckets are shown with the 16x9 playlist style
                    String detailBucketStyle = object.getString("bucket_style")
                            .replace("bucket_type_music_video", "bucket_type_playlist_16x9_artwork");

                    PromoItem promoItem = new PromoItem(object, brandId, id, languageCode, detailBucketStyle);

                    promoBuckets.add(promoItem);
                }

                // Assigned only after every entry has parsed, so a failed parse leaves the
                // previous list in place.
                this.promoBuckets = promoBuckets;

                return true;
            } catch (JSONException e) {
                throw new ApiException(e.getMessage(), 2200, code, response);
            }
        }

        return false;
    }
}
