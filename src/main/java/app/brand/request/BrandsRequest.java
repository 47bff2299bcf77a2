/*
 * Builds the brand list GET request, whose reply BrandListParser turns into brands and a title;
 * unlike the per-brand requests, it needs no brand id or language.
 */
package app.brand.request;

import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiResponse;
import app.brand.parser.BrandListParser;

/**
 * Requests the list of brands, with id 1100, which SelreToManager matches in its callbacks.
 */
public class BrandsRequest extends BaseBrandRequest {

    public BrandsRequest(String apiKey,
                         String storeId,
                         String countryCode,
                         String productId,
                         ApiCallback listener) {
        super(apiKey, storeId, countryCode, productId, listener);
    }

    @Override
    public ApiResponse createParser() {
        return new BrandListParser();
    }

    @Override
    public int getId() {
        return 1100;
    }

    @Override
    public String getUrl() {
        // Only store, country and product are filled in, and an empty one stays in the query as
        // its literal placeholder.
        return
                fillPlaceholders("https://capi.ixtania.com/webservice/ixtania/content/brand/brandlist?store_id=@STORE_ID@&country=@COUNTRY@&product=@PRODUCT@");
    }
}
