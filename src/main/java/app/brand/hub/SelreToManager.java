/*
 * Fetches the brand list when constructed and again on each load() call, then hands the parsed
 * title and brands to one listener held by weak reference. The constructor stores the query
 * values, initialises the network and image clients, and sends a BrandsRequest with itself as the
 * callback. onSuccess or onFailure for request id 1100 stores the results and calls
 * notifyListeners, which clears the loading flag. While that flag is set, further load() calls do
 * nothing, so only one request is pending at a time.
 */
package app.brand.hub;

import android.content.Context;

import app.brand.sdk.core.image.ImageLoaderHolder;
import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiClient;
import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;
import app.brand.parser.BrandListParser;
import app.brand.request.BrandsRequest;

import com.ixtania.sdk.selreto.OnSelreToItemClickListener;

import app.selreto.Brand;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelreToManager implements ApiCallback {

    public interface BrandsLoadedListener {
        void onBrandsLoaderData(String title, List<Brand> brands);
    }

    /**
     * Set only after execute returns without throwing, so a failed send leaves it false and load()
     * can be called again; cleared in notifyListeners.
     */
    public boolean loading = false;

    public String title;

    public List<Brand> brands;

    public String apiKey;

    public String storeId;

    public String countryCode;

    public String productId;

    /**
     * Weak reference, so the manager does not keep the listener alive; once it is collected,
     * results are simply not delivered.
     */
    public WeakReference<BrandsLoadedListener> listenerRef;

    public static SelreToManager instance;

    public SelreToManager(Context context, String apiKey, String storeId, String countryCode, String productId) {
        this.apiKey = apiKey;
        this.storeId = storeId;
        this.countryCode = countryCode;
        this.productId = productId;

        // load() below reads ApiClient.instance, so the client is initialised before the first
        // request goes out.
        ApiClient.init(context);
        ImageLoaderHolder.init(context);

        load();
    }

    /**
     * <p>This API method will load the list of Brand Hubs.</p>
     */

    public void load() {

        if (loading) return;

        if (brands != null) {
            // Dropping the list before the request makes isLoaded false until the new result
            // arrives; the list already handed to the listener keeps its brands.
            brands = null;
        }

        try {
            ApiClient.instance.execute(new BrandsRequest(apiKey, storeId, countryCode, productId, this));
            loading = true;
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public final void notifyListeners() {

        loading = false;
        // After a failure, brands is null here because load() cleared it, and title still holds
        // the last successful value, or null if there was none.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onBrandsLoaderData(title, brands);
        }
    }

    public boolean isLoaded() {
        return brands != null;
    }

    @Override
    public void onSuccess(int requestId, ApiResponse response) {
        // 1100 is the id BrandsRequest reports; callbacks carrying any other id are ignored.
        if (requestId == 1100) {
            BrandListParser parser = (BrandListParser) response;
            this.brands = parser.brands;
            this.title = parser.brandBucketTitle;

            notifyListeners();
        }
    }

    @Override
    public void onFailure(int requestId, ApiException e) {
        if (requestId == 1100) {
            notifyListeners();
        }
    }

    public OnSelreToItemClickListener clickListener;

    /**
     * clickListener is never assigned in this class, so it stays null until it is set from
     * outside.
     */
    public OnSelreToItemClickListener getClickListener() {
        if (clickListener != null)
            return clickListener;

        return null;
    }
}
