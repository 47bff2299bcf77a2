/*
 * Shows a brand's content buckets in a MultiRecycler and turns taps and swipes on them into
 * BrandDetailListener calls. bindViews wires the views and starts the bucket listing request. A
 * successful listing (type 1101) puts a brand header bucket first, fills the recycler and only
 * then starts the promo request, so itemAdapter is already set when promos (type 1102) arrive.
 * Promo results are split into banner buckets inserted between rows and ordinary promos prepended
 * to matching buckets, after which the recycler rows are rebuilt from itemAdapter.
 */
package app.brand.web;

import app.selreto.AlbumItem;
import app.selreto.Bucket;
import app.selreto.BucketDetail;
import app.selreto.BucketType;
import app.selreto.BannerBucket;
import app.selreto.PromoItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.brand.parser.BrandPromoParser;
import app.brand.parser.BucketListParser;
import app.brand.request.BrandListingRequest;
import app.brand.request.BrandPromoRequest;
import app.brand.row.BrandRow;
import app.ui.bucket.ItemBinder;
import app.ui.bucket.ItemClickListener;
import app.ui.bucket.list.ObservableList;

import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.cell.CellItem;
import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiClient;
import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.ui.views.multirecyclercomponent.MultiRecycler;

import d.f.q.v;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Brand detail screen of the "BASIC" type, showing the brand buckets and promos in a list.
 */
public class BrandBasicFragment extends BrandDetailFragment implements ApiCallback, ItemBinder, ItemClickListener {
    public MultiRecycler recycler;
    /**
     * Bucket list taken from the listing response. bindItem searches it for a tapped item's bucket
     * and the promo merge edits it. It is null before the listing arrives and after onDestroy.
     */
    public ObservableList<Bucket> itemAdapter;
    public ProgressBar progressBar;

    @Override
    public void bindItem(View v, CellItem item, int pos) {
        if (item instanceof PromoItem) {
            if (detailListenerRef != null && detailListenerRef.get() != null) {
                detailListenerRef.get().onPromoItemClick((PromoItem) item);
            }
        } else if (item instanceof AlbumItem) {
            AlbumItem musicItem = (AlbumItem) item;
            String key = "::" + musicItem.name;
            ArrayList<AlbumItem> items = new ArrayList<>();
            // Types 2, video_pl and 88888, compared case-insensitively, carry their own list in
            // children.
            if (musicItem.type.equalsIgnoreCase("2") || musicItem.type.equalsIgnoreCase("video_pl") || musicItem.type.equalsIgnoreCase("88888")) {
                items.addAll(musicItem.children);
            } else if (musicItem.type.equalsIgnoreCase("21") || musicItem.type.equalsIgnoreCase("22") || musicItem.type.equalsIgnoreCase("55555") || musicItem.type.equalsIgnoreCase("playlist") || musicItem.type.equalsIgnoreCase("1")) {
                // For the other listed types, the list comes from the first bucket whose name
                // matches bucketName or whose id matches bucketId. A BucketDetail takes the
                // children of the cell at its position, and any other item takes every cell of
                // that bucket.
                for (Bucket b : itemAdapter) {
                    if (b.name.equalsIgnoreCase(musicItem.bucketName) || b.bucketId.equalsIgnoreCase(musicItem.bucketId)) {
                        if (musicItem instanceof BucketDetail) {
                            BucketDetail bd = (BucketDetail) musicItem;
                            items.addAll(((AlbumItem) b.cells.get(bd.position)).children);
                        } else {
                            for (CellItem i : b.cells) {
                                items.add((AlbumItem) i);
                            }
                        }
                        break;
                    }
                }
            }

            if (items.size() > 0) {
                if (detailListenerRef != null && detailListenerRef.get() != null) {
                    // indexOf gives -1 when the item is not in the list, so both that case and the
                    // first slot map to 0; an item at index 3 is reported with 3.
                    detailListenerRef.get().onContentItemClickInList(items, items.indexOf(musicItem) > 0 ? items.indexOf(musicItem) : 0);
                }
            } else {
                if (detailListenerRef != null && detailListenerRef.get() != null) {
                    detailListenerRef.get().onContentItemClick(musicItem, pos);
                }
            }
        }
    }

    @Override
    public void onItemSelected(BucketBase bucket, int position) {
        if (detailListenerRef != null && detailListenerRef.get() != null) {
            detailListenerRef.get().onBucketSwipe(bucket.bucketId, position);
        }
    }

    @Override
    public void onItemViewAttached(View v, BucketBase bucket) {

    }

    @Override
    public void onFailure(int type, ApiException e) {
        // Only a failed listing hides the loader; a failed promo request leaves the screen as the
        // listing built it.
        if (type == 1101) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and drops the detail listener and brand; the adapter is then
        // emptied, the recycler released and ApiClient requests cancelled.
        if (itemAdapter != null) {
            itemAdapter.clear();
            itemAdapter = null;
        }
        if (recycler != null) {
            recycler.release();
        }
        ApiClient.instance.cancelRequests();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_detail_brand_basic;
    }

    @Override
    public void onSuccess(int type, ApiResponse response) {
        if (type == 1101) {
            progressBar.setVisibility(View.GONE);
            itemAdapter = ((BucketListParser) response).buckets;
            // A header bucket built from the brand's id and name goes to index 0 unless an equal
            // bucket, as decided by Bucket's equals, is already in the list.
            Bucket collectIt = new Bucket("", brand.brandId, new ObservableList<>(), BucketType.BUCKET_TYPE_HEADER.code, false, brand.name, BucketType.BUCKET_TYPE_HEADER);
            if (!itemAdapter.contains(collectIt)) {
                itemAdapter.add(0, collectIt);
            }
            if (itemAdapter != null && itemAdapter.size() > 0) {
                recycler.getRows().addAll(itemAdapter);
                // This fragment serves as both the item binder and the click listener for the
                // rows.
                recycler.setupRows(new BrandRow(), this, this);
                try {
                    // The promo request is chained here, so promos are only fetched once there are
                    // rows to merge them into.
                    ApiClient.instance.execute(new BrandPromoRequest(brand.brandId, brand.name, appSecretKey, storeId, countryCode, product, this));
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

        } else if (type == 1102) {
            ArrayList<PromoItem> items = ((BrandPromoParser) response).promoBuckets;
            if (items != null && items.size() > 0) {
                ObservableList<BannerBucket> banners = new ObservableList<>();
                // An explicit iterator lets banner promos be removed from items while scanning.
                // Each banner becomes its own single-cell BannerBucket carrying the promo image
                // and priority.
                for (Iterator<PromoItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    PromoItem item = iterator.next();
                    if (item.bucketTitle.equalsIgnoreCase(BucketType.BUCKET_TYPE_BANNER.name)) {
                        BucketBase b = new BannerBucket("", item.title, new ObservableList<>(), BucketType.BUCKET_TYPE_BANNER.code, false, item.promoImage, BucketType.BUCKET_TYPE_BANNER, item.priority);
                        b.cells.add(item);
                        iterator.remove();
                        banners.add((BannerBucket) b);
                    }
                }

                // Each remaining promo is put at the front of every bucket whose type name equals
                // its bucketTitle, so one promo can land in several buckets.
                for (PromoItem item : items) {
                    for (Bucket b : itemAdapter) {
                        // The promo takes the id of the bucket it is merged into.
                        if (item.bucketTitle.equals(b.bucketType.name)) {
                            item.bucketId = b.bucketId;
                            b.cells.add(0, item);
                            String key = "::" + b.cells;
                        }
                    }
                }

                // bSize is taken before any banner is added. With 5 buckets, a banner with itemId
                // 2 goes to index 3; with itemId 7 the index 8 is not below 5, so the banner is
                // appended.
                int bSize = itemAdapter.size();
                for (BannerBucket b : banners) {
                    int index = Integer.parseInt(b.itemId) + 1;
                    if (index < bSize) {
                        itemAdapter.add(index, b);
                    } else {
                        itemAdapter.add(b);
                    }
                }

                // Rows are replaced wholesale because the merge changed both bucket contents and
                // order.
                recycler.getRows().clear();
                recycler.getRows().addAll(itemAdapter);

            }
        }
    }

    @Override
    public void bindViews(View view) {
        recycler = view.findViewById(R.id.mc_brand_content);
        progressBar = view.findViewById(R.id.pb_loader_promo);
        ImageView back = view.findViewById(R.id.ich_back);
        // Back taps go to the base listener, not the detail listener, and only while its referent
        // is still held.
        back.setOnClickListener(v -> {
            if (_listenerWeakRef != null && _listenerWeakRef.get() != null) {
                _listenerWeakRef.get().onBackButtonClick(BrandBasicFragment.this);
            }
        });


        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setItemViewCacheSize(20);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        recycler.setNestedScrollingEnabled(false);
        v.l0(recycler, false);

        if (recycler.getLayoutManager() != null) {
            recycler.getLayoutManager().setSmoothScrollbarEnabled(true);
        }
        // The loader is shown before the request is sent; if execute throws, the loader is hidden
        // here directly.
        try {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.instance.execute(new BrandListingRequest(brand.brandId, brand.name, appSecretKey, storeId, countryCode, product, this));
        } catch (ApiException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public String getBrandType() {
        return "BASIC";
    }

}
