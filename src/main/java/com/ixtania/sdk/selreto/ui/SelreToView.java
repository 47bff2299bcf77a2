/*
 * Shows a titled horizontal row of brands from the shared SelreToManager and turns user actions
 * into callbacks for the host. Each constructor inflates the layout and registers the view weakly
 * as the manager's listener; if brands are already cached they render at once, otherwise load()
 * starts a fetch. Data arriving in onBrandsLoaderData fills the adapter and reports loaded, empty
 * or error through dispatchEvent. Brand and promo taps build fragments or links for the host's
 * OnSelreToViewEventListener, while content clicks and bucket swipes go to the manager's click
 * listener. Every path reads SelreToManager.instance, so SelreTo.initialize must run first.
 */
package com.ixtania.sdk.selreto.ui;

import app.selreto.AlbumItem;
import app.selreto.Brand;
import app.selreto.PromoItem;
import app.selreto.PromoType;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brand.hub.SelreToManager;
import app.brand.row.list.BrandRowAdapter;
import app.brand.web.BrandBasicFragment;
import app.brand.web.BrandDetailFragment;
import app.brand.web.BrandPremiumFragment;
import app.brand.web.BrandWebFragment;

import com.ixtania.sdk.selreto.ISelreToItem;
import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.ui.fragments.BrandFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelreToView extends RelativeLayout implements SelreToManager.BrandsLoadedListener, BrandRowAdapter.OnBrandItemClickListener, BrandDetailFragment.BrandDetailListener {
    public AppCompatTextView titleView;
    public BrandRowAdapter brandsAdapter;
    /**
     * Host callbacks for loading state and navigation; while null, load events and screen requests
     * are dropped, not queued.
     */
    public OnSelreToViewEventListener eventListener = null;

    public SelreToView(Context context) {
        super(context);
        initLayout(context);
    }

    public SelreToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SelreToView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    // 1001 = loaded, 1002 = empty, anything else = error
    public final void dispatchEvent(int evt) {
        if (eventListener != null) {
            if (evt == 1001) {
                eventListener.onSelreToLoaded();
            } else if (evt == 1002) {
                eventListener.onBrandHudEmpty();
            } else {
                eventListener.onSelreToError();
            }
        }
    }

    /**
     * Called from every constructor, so the cached-data check below runs before any setListener
     * call; its loaded event is then lost, and calling load() after setListener delivers it again.
     */
    public final void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vw_hub_brand, this);

        titleView = findViewById(R.id.tv_brand_list);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDark));
        // Placeholder text stays until a non-null title arrives in onBrandsLoaderData.
        titleView.setText(R.string.dummy_title);

        RecyclerView rvBrands = findViewById(R.id.rv_brand_list);
        rvBrands.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        brandsAdapter = new BrandRowAdapter(this);
        rvBrands.setAdapter(brandsAdapter);

        // Needs SelreTo.initialize to have run first, or SelreToManager.instance is null here.
        // The manager holds only a weak reference to this view, so the view is never kept alive by
        // the manager.
        SelreToManager.instance.listenerRef = new WeakReference<>(this);
        if (SelreToManager.instance.isLoaded()) {
            onBrandsLoaderData(SelreToManager.instance.title, SelreToManager.instance.brands);
        }
    }

    /**
     * Looks up the brand case-insensitively among the manager's cached brands and, if found, opens
     * it as if tapped after delay milliseconds on the main thread. True means only that the open
     * was scheduled; with no match, or before brands are loaded, it returns false and nothing
     * happens.
     */
    public boolean canShowBrand(final String brandId, final long delay) {
        Brand brand = null;
        for (Brand tempItem : SelreToManager.instance.brands) {
            if (tempItem.brandId.equalsIgnoreCase(brandId)) {
                brand = tempItem;
                break;
            }
        }

        if (brand != null) {
            final Brand finalBrand = brand;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBrandListItemClick(finalBrand);
                }
            }, delay);
            return true;

        }

        return false;

    }

    public boolean isLoaded() {
        return SelreToManager.instance.isLoaded();
    }

    /**
     * Cached data is re-delivered synchronously; otherwise a fetch starts only when none is
     * running, so repeated calls do not start duplicate loads. Results are not returned here but
     * through onBrandsLoaderData, the listener callback this view registered in initLayout.
     */
    public void load() {
        if (SelreToManager.instance.isLoaded()) {
            onBrandsLoaderData(SelreToManager.instance.title, SelreToManager.instance.brands);
        } else if (!SelreToManager.instance.loading) {
            SelreToManager.instance.load();
        }
    }

    @Override
    public void onBackButtonClick(BrandFragment fragment) {
        if (eventListener != null) {
            eventListener.closeSelreToScreen(fragment);
        }
    }

    @Override
    public void onBrandListItemClick(Brand item) {
        // The detail fragment gets the brand plus the manager's key, store, country and product
        // values as arguments.
        Bundle bundle = new Bundle();
        bundle.putParcelable("brand", item);
        bundle.putString("app_secret_key", SelreToManager.instance.apiKey);
        bundle.putString("store_id", SelreToManager.instance.storeId);
        bundle.putString("country_code", SelreToManager.instance.countryCode);
        bundle.putString("product", SelreToManager.instance.productId);

        BrandDetailFragment fragment = null;

        // the brand type's position picks the detail screen
        switch (item.brandType.ordinal()) {
            case 0:
                fragment = new BrandBasicFragment();
                break;
            // Brand types with any other ordinal open no screen at all.
            case 1:
                fragment = new BrandPremiumFragment();
                break;
            default:
                fragment = null;
                break;
        }
        if (fragment != null) {
            // Lets the fragment report back to this view, for example through onBackButtonClick.
            fragment.setDetailListener(this);
            fragment.setArguments(bundle);
            if (eventListener != null) {
                // The brand name becomes the screen title and its page image the url argument;
                // false keeps this screen out of the back stack.
                eventListener.openSelreToScreen(fragment, fragment.getBrandType(), fragment.isFullScreenRequired(), item.name, false, item.pageImage);
            } else {
                String logText = "onBrandListItemClick :: " + item.brandId + " listener null";
            }
        }
    }

    @Override
    public void onBrandsLoaderData(String title, List<Brand> brands) {
        // A null title keeps whatever title is already shown.
        if (title != null) {
            titleView.setText(title);
        }
        if (brands != null) {
            // An empty list only reports the empty event and leaves any earlier items in the
            // adapter.
            if (brands.size() > 0) {
                // The adapter's list is replaced wholesale, so a full refresh follows rather than
                // per-item updates.
                brandsAdapter.items = brands;
                brandsAdapter.notifyDataSetChanged();
                dispatchEvent(1001);
            } else {
                dispatchEvent(1002);
            }
        } else {
            // 1003 has no case of its own in dispatchEvent, so a null list reaches the host as
            // onSelreToError.
            dispatchEvent(1003);
        }
    }

    @Override
    public void onBucketSwipe(String bucketId, int position) {
        if (SelreToManager.instance.getClickListener() != null) {
            SelreToManager.instance.getClickListener().onSelreToBucketSwipe(bucketId, position);
        } else {
            String logText = "onBucketSwipe :: " + position + " listener null";
        }
    }

    /**
     * Content clicks go to the listener set through SelreTo.setSelreToItemClickListener, not to
     * eventListener; AlbumItem is passed directly as an ISelreToItem.
     */
    @Override
    public void onContentItemClick(AlbumItem item, int position) {
        if (SelreToManager.instance.getClickListener() != null) {
            SelreToManager.instance.getClickListener().onSelreToItemClick(item, position);
        } else {
            String logText = "onContentItemClick :: " + item.name + " " + position + " listener null";
        }
    }

    @Override
    public void onContentItemClickInList(ArrayList<AlbumItem> itemList, int position) {
        if (SelreToManager.instance.getClickListener() != null) {
            ArrayList<ISelreToItem> list = new ArrayList<>();
            // The AlbumItem list is copied into a new ISelreToItem list, because
            // ArrayList<AlbumItem> cannot be passed where ArrayList<ISelreToItem> is expected.
            list.addAll(itemList);
            // The copy keeps the original order, so position still points at the clicked item.
            SelreToManager.instance.getClickListener().onSelreToItemClickInList(list, position);
        } else {
            String logText = "onContentItemClick :: " + itemList.get(position).name + " " + position + " listener null";
        }
    }

    /**
     * Promos with a null or empty landing URL do nothing.
     */
    @Override
    public void onPromoItemClick(PromoItem promoItem) {
        String link = promoItem.landingUrl;
        if (TextUtils.isEmpty(link) == false) {
            // Internal promos open the URL in a web fragment shown full screen and kept in the
            // back stack, titled "BrandId_" plus the brand id; any other promo type hands the raw
            // link to the host.
            if (promoItem.promoType == PromoType.PROMO_TYPE_INTERNAL) {
                Bundle bundle = new Bundle();
                bundle.putString("WEB_URL", link);
                BrandWebFragment fragment = new BrandWebFragment();
                fragment.setArguments(bundle);
                fragment.setListener(this);

                if (eventListener != null) {
                    eventListener.openSelreToScreen(fragment, BrandWebFragment.TAG, true, "BrandId_" + promoItem.brandId, true, "");
                } else {
                    String logText = "onPromoItemClick :: " + promoItem.title + " listener null";
                }
            } else {
                if (eventListener != null) {
                    eventListener.openSelreToLink(link);
                } else {
                    String logText = "onPromoItemClick :: external " + promoItem.title + " listener null";
                }
            }
        } else {
            String logText = "onPromoItemClick ::  " + promoItem.title + " link is null or empty";
        }
    }

    public void setListener(OnSelreToViewEventListener listener) {
        eventListener = listener;
    }

    /**
     * Set the color of the title
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Callback class for SelreToView
     */
    public interface OnSelreToViewEventListener {
        void onSelreToLoaded();

        void onSelreToError();

        void onBrandHudEmpty();

        void openSelreToScreen(BrandFragment fragment, String type, boolean isFullScreen, String title, boolean shouldKeepInBackStack, String url);

        void openSelreToLink(String url);

        void closeSelreToScreen(BrandFragment fragment);
    }
}
