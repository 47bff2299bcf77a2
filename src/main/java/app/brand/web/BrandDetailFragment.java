package app.brand.web;

import app.selreto.AlbumItem;
import app.selreto.Brand;
import app.selreto.PromoItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtania.sdk.selreto.ui.fragments.BrandFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The type Brand detail fragment.
 */
public abstract class BrandDetailFragment extends BrandFragment {

    /**
     * The Brand data.
     */
    public Brand brand;
    /**
     * The App secret key.
     */
    public String appSecretKey, /**
     * The Store id.
     */
    storeId, /**
     * The Country code.
     */
    countryCode, /**
     * The Product.
     */
    product;

    /**
     * The Detail listener ref.
     */
    public WeakReference<BrandDetailListener> detailListenerRef;

    /**
     * Gets layout id.
     *
     * @return the layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Bind views.
     *
     * @param view the view
     */
    public abstract void bindViews(View view);

    /**
     * Sets detail listener.
     *
     * @param listener the listener
     */
    public void setDetailListener(BrandDetailListener listener) {
        // Registers the listener with the base fragment as well, so back clicks through
        // _listenerWeakRef reach the same object that gets detail events.
        super.setListener(listener);
        // Held weakly so this fragment never keeps the host alive; every use must check both the
        // reference and get() for null.
        detailListenerRef = new WeakReference<>(listener);
    }

    /**
     * Gets brand type.
     *
     * @return the brand type
     */
    public abstract String getBrandType();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set before creation; a fragment built without a Bundle fails here
        // with a NullPointerException.
        Bundle arg = getArguments();
        // Missing keys leave these fields null, and subclasses read brand fields in bindViews
        // without a check.
        brand = arg.getParcelable("brand");
        appSecretKey = arg.getString("app_secret_key");
        storeId = arg.getString("store_id");
        countryCode = arg.getString("country_code");
        product = arg.getString("product");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from the XML root are not resolved against a
        // parent.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the subclass binds against the fully created view; bindViews is
        // where both subclasses start their requests.
        bindViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes setDetailListener was called; if it never was, detailListenerRef is null and
        // this throws.
        detailListenerRef.clear();
        detailListenerRef = null;
        // Dropped only on destroy, so any API response arriving afterwards would see a null brand.
        brand = null;
    }

    /**
     * The interface Brand detail listener.
     */
    public interface BrandDetailListener extends BrandFragment.BrandListener {

        /**
         * On content item click.
         *
         * @param item the item
         * @param pos  the pos
         */
        void onContentItemClick(final AlbumItem item, final int pos);

        /**
         * On content item click in list.
         *
         * @param items the items
         * @param pos   the pos
         */
        void onContentItemClickInList(final ArrayList<AlbumItem> items, final int pos);

        /**
         * On bucket swipe.
         *
         * @param bucketId  the bucket id
         * @param swipePos the swipe pos
         */
        void onBucketSwipe(String bucketId, int swipePos);

        /**
         * On promo item click.
         *
         * @param item the item
         */
        void onPromoItemClick(PromoItem item);

    }
}
