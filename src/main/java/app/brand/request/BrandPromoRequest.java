/*
 * Builds the brand promo GET request, id 1102, for one brand and language. Its reply goes to a
 * BrandPromoParser built with the same brand id and language code, which tags every PromoItem with
 * them. The URL is built the same way as the listing request, only with a different path.
 */
package app.brand.request;

import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiResponse;
import app.brand.parser.BrandPromoParser;

public class BrandPromoRequest extends BaseBrandRequest {

    public String brandId;
    public String languageCode;

    public BrandPromoRequest(String brandId,
                             String languageCode,
                             String apiKey,
                             String storeId,
                             String countryCode,
                             String productId,
                             ApiCallback listener) {
        super(apiKey, storeId, countryCode, productId, listener);

        this.brandId = brandId;
        this.languageCode = languageCode;
    }

    @Override
    public ApiResponse createParser() {
        return new BrandPromoParser(brandId, languageCode);
    }

    @Override
    public int getId() {
        return 1102;
    }

    @Override
    public String getUrl() {
        // @BRAND_ID@ is replaced before fillPlaceholders runs, so a null brandId throws here,
        // whatever the other values are.
        return
                fillPlaceholders("https://capi.ixtania.com/webservice/ixtania/content/brand/brand_promo?store_id=@STORE_ID@&country=@COUNTRY@&product=@PRODUCT@&brand_id=@BRAND_ID@".replace("@BRAND_ID@", this.brandId));
    }
}
