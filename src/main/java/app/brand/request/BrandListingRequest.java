/*
 * Builds the brand listing GET request, id 1101, for one brand and language. Its reply goes to a
 * BucketListParser that receives the same brand id and language code. The brand id is put into the
 * URL first, and the shared placeholders after it.
 */
package app.brand.request;

import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiResponse;
import app.brand.parser.BucketListParser;

public class BrandListingRequest extends BaseBrandRequest {

    public String brandId;
    public String languageCode;

    public BrandListingRequest(String brandId,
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
        return new BucketListParser(brandId, languageCode);
    }

    @Override
    public int getId() {
        return 1101;
    }

    @Override
    public String getUrl() {
        // brandId must be non-null, because String.replace throws on a null replacement; empty
        // store, country or product values stay as literal placeholders.
        return
                fillPlaceholders("https://capi.ixtania.com/webservice/ixtania/content/brand/listing?store_id=@STORE_ID@&country=@COUNTRY@&product=@PRODUCT@&brand_id=@BRAND_ID@".replace("@BRAND_ID@", this.brandId));
    }
}
