package app.brand.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.brand.parser.BucketListParser;
import app.brand.request.BrandListingRequest;
import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiClient;
import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;
import app.selreto.AlbumItem;
import app.selreto.Brand;
import app.selreto.BrandType;
import app.selreto.Bucket;
import app.selreto.BucketType;
import app.ui.bucket.cell.CellItem;
import com.ixtania.music.start.AppStarter;
import com.ixtania.sdk.selreto.SelreTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The brand hub's data (SelreTo): started in the running app, the manager loads the stand-in's
 * brand list, and a brand's listing comes as buckets of its albums; an unknown brand fails.
 */
@RunWith(RobolectricTestRunner.class)
public class SelreToManagerTest {

    @Test
    public void initializeLoadsTheBrandList() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        // Both are kept in static fields: start them in this test's app.
        SelreToManager.instance = null;
        ApiClient.instance = null;
        SelreTo.initialize(main, "key", "1", "IN", "music");
        List<String> told = new ArrayList<>();
        SelreToManager.BrandsLoadedListener listener = (title, brands) -> {
            told.add(title);
            for (Brand b : brands) told.add(b.name + "/" + b.brandType);
        };
        SelreToManager.instance.listenerRef = new WeakReference<>(listener);
        waitFor(() -> !told.isEmpty());

        assertEquals(List.of("Brands", "Raga House/" + BrandType.BRAND_TYPE_BASIC,
                "Paper Label/" + BrandType.BRAND_TYPE_PREMIUM), told);
        assertTrue(SelreToManager.instance.isLoaded());
        // The manager holds its listener weakly: keep it until here.
        assertTrue(SelreToManager.instance.listenerRef.get() == listener);
    }

    /** Loading again after the brands came (a refresh) leaves the list the listener was handed as it was. */
    @Test
    public void aReloadKeepsTheBrandsAlreadyHandedToTheListener() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        SelreToManager.instance = null;
        ApiClient.instance = null;
        SelreTo.initialize(main, "key", "1", "IN", "music");
        List<List<Brand>> told = new ArrayList<>();
        SelreToManager.BrandsLoadedListener listener = (title, brands) -> told.add(brands);
        SelreToManager.instance.listenerRef = new WeakReference<>(listener);
        waitFor(() -> told.size() == 1);

        SelreToManager.instance.load();
        waitFor(() -> told.size() == 2);
        assertEquals(2, told.get(0).size());
        assertEquals(2, told.get(1).size());
        assertTrue(SelreToManager.instance.listenerRef.get() == listener);
    }

    @Test
    public void aBrandsListingHoldsItsAlbumsAndAnUnknownBrandFails() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        ApiClient.instance = null;
        ApiClient.init(main);
        List<Object> known = new ArrayList<>();
        List<Object> unknown = new ArrayList<>();
        ApiCallback onKnown = callback(known);
        ApiCallback onUnknown = callback(unknown);
        ApiClient.instance.execute(new BrandListingRequest("9501", "hi", "key", "1", "IN", "music", onKnown));
        ApiClient.instance.execute(new BrandListingRequest("9999", "hi", "key", "1", "IN", "music", onUnknown));
        waitFor(() -> !known.isEmpty() && !unknown.isEmpty());

        Bucket bucket = ((BucketListParser) known.get(0)).buckets.get(0);
        List<String> names = new ArrayList<>();
        for (CellItem cell : bucket.cells) names.add(((AlbumItem) cell).name + "/" + ((AlbumItem) cell).brandId);
        assertEquals(List.of("Morning Ragas/9501", "City Lights/9501"), names);
        assertEquals(BucketType.BUCKET_TYPE_DEFAULT, bucket.bucketType);

        ApiException e = (ApiException) unknown.get(0);
        assertEquals(404, e.httpCode);
        // The requests hold their callbacks weakly: keep them until here.
        assertTrue(onKnown != onUnknown);
    }

    /** An album of a brand's listing with its tracks (details): each track keeps the brand's title. */
    @Test
    public void aListedAlbumsTracksKeepTheBrandsTitle() throws Exception {
        BucketListParser parser = new BucketListParser("9501", "Raga House");
        parser.parseResponse(200, "{\"response\":{\"data\":[{\"id\":\"9501-albums\",\"title\":\"Albums\","
                + "\"bucket_image\":\"\",\"bucket_type\":\"bucket_type_default\",\"content\":[{\"id\":\"301\","
                + "\"name\":\"Morning Ragas\",\"typeid\":2,\"details\":[{\"id\":\"401\",\"name\":\"Dawn\",\"typeid\":1}]}]}]}}");

        AlbumItem track = ((AlbumItem) parser.buckets.get(0).cells.get(0)).children.get(0);
        assertEquals("Raga House", track.getBrandTitle());
        assertEquals("music_home,brand_hub_Raga House", track.getSource());
    }

    @Test
    public void aPremiumBrandsPosterIsDownloadedOnceThenComesFromTheCache() throws Exception {
        Activity main = new AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null);
        SelreToManager.instance = null;
        ApiClient.instance = null;
        app.thumbnail.cache.ImageLoaderHolder.instance = null;
        SelreTo.initialize(main, "key", "1", "IN", "music");
        waitFor(() -> SelreToManager.instance.isLoaded());
        String poster = null;
        for (Brand b : SelreToManager.instance.brands) if (b.brandType == BrandType.BRAND_TYPE_PREMIUM) poster = b.headerImage;

        List<String> loaded = new ArrayList<>();
        app.brand.image.ImageLoadCallback told = new app.brand.image.ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, android.graphics.Bitmap bitmap) {
                loaded.add(url + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            @Override
            public void onPathSaved(String url, String path) {
            }
        };
        app.brand.sdk.core.image.ImageLoaderHolder.loader.load(told, poster, -1, -1);
        waitFor(() -> !loaded.isEmpty());
        assertEquals(List.of(poster + " 1x1"), loaded);
        java.io.File[] files = new java.io.File(main.getCacheDir(), "thumbnails").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".thbn"));

        // Asked again, the poster comes from memory at once.
        app.brand.sdk.core.image.ImageLoaderHolder.loader.load(told, poster, -1, -1);
        assertEquals(2, loaded.size());
    }

    private static ApiCallback callback(List<Object> into) {
        return new ApiCallback() {
            @Override
            public void onSuccess(int requestId, ApiResponse response) {
                into.add(response);
            }

            @Override
            public void onFailure(int requestId, ApiException e) {
                into.add(e);
            }
        };
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
