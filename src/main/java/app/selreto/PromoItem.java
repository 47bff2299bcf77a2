/*
 * A promotional entry read from its own JSON keys, with AlbumItem holding only brand and bucket
 * context. promo_image, landing_url, priority and Title are required; getString throws when any is
 * missing.
 */
package app.selreto;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoItem extends AlbumItem {
    public String promoImage;
    public PromoType promoType;
    public String landingUrl;
    public String title;
    public String priority;
    public String selreToTitle;
    public String bucketTitle;

    public PromoItem(JSONObject promoObj, String brandId, String bucketId, String brandTitle, String bucketTitle) throws JSONException {
        super(brandId, brandTitle,bucketId,bucketTitle);
        this.promoImage = promoObj.getString("promo_image");
        this.landingUrl = promoObj.getString("landing_url");
        this.priority = promoObj.getString("priority");
        this.title = promoObj.getString("Title");
        // optInt returns 0 when promo_type is absent, which matches no code, so the promo becomes
        // PROMO_TYPE_INTERNAL.
        this.promoType = PromoType.fromCode(promoObj.optInt("promo_type"));
        this.selreToTitle = brandTitle;
        this.bucketTitle = bucketTitle;
    }
}
