/*
 * Shows a premium brand page with a background image, up to three shortcut rows built from the
 * brand's buckets and an optional promo panel, each opening content through the detail listener.
 * bindViews loads the image and sends the bucket listing (type 1101) and promo (type 1102)
 * requests together, so their responses can arrive in either order. A listing response reverses
 * the buckets and inflates a row for each non-empty bucket among the first three, tagged with its
 * index. A promo response stores the promos and reveals the brand panel. onClick maps the tapped
 * view back to a bucket's first cell or to the first promo and dispatches it.
 */
package app.brand.web;

import app.selreto.AlbumItem;
import app.selreto.Bucket;
import app.selreto.BucketDetail;
import app.selreto.PromoItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.brand.parser.BrandPromoParser;
import app.brand.parser.BucketListParser;
import app.brand.request.BrandListingRequest;
import app.brand.request.BrandPromoRequest;
import app.brand.util.ScreenUtils;
import app.ui.bucket.list.ObservableList;

import app.ui.bucket.cell.BucketBase;
import app.ui.bucket.cell.CellItem;
import app.brand.sdk.core.network.ApiCallback;
import app.brand.sdk.core.network.ApiClient;
import app.brand.sdk.core.network.ApiException;
import app.brand.sdk.core.network.ApiResponse;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.imagecacher.ImageCacheHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Brand detail screen of the "PREMIUM" type, showing up to three bucket shortcuts and a brand promo.
 */
public class BrandPremiumFragment extends BrandDetailFragment implements ApiCallback, View.OnClickListener
{

    public LinearLayout itemContainer;
    public ProgressBar progressBar;
    /**
     * Bucket list in reversed order. Row tags index into it, so it must not be reordered after the
     * rows are built.
     */
    public ObservableList<Bucket> buckets;
    /**
     * Promos from the promo response; null until that response arrives.
     */
    public ObservableList<PromoItem> brandItems;
    public LinearLayout brandItemLayout;
    public AppCompatTextView brandTitleView;

    @Override
    public boolean isFullScreenRequired() {
        return true;
    }

    @Override
    public void onFailure(int type, ApiException e) {
        progressBar.setVisibility(View.GONE);
        if (getContext() != null) {
            Toast.makeText(getContext(), "Unable to load data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        int pos = -1;
        CellItem item = null;
        if (view.getId() == R.id.ll_item_holder) {
            if (view.getTag() == (Integer) 0) {
                pos = 0;
            } else if (view.getTag() == (Integer) 1) {
                pos = 1;
            } else if (view.getTag() == (Integer) 2) {
                pos = 2;
            } else {
                pos = 0;
            }
            item = buckets.get(pos).cells.get(0);
        } else if (view.getId() == R.id.ll_item_brand) {
            if (brandItems != null) {
                pos = 0;
                item = brandItems.get(0);
            } else {
                Toast.makeText(getContext(), "No Data", Toast.LENGTH_SHORT).show();
            }
        }
        // pos stays -1 only when neither view id matched or no promos were stored. It is reset to
        // 0, but item stays null, so nothing is dispatched.
        if (pos == -1) {
            pos = 0;
        }

        if (item != null) {
            if (item instanceof PromoItem) {
                if (detailListenerRef != null && detailListenerRef.get() != null) {
                    detailListenerRef.get().onPromoItemClick((PromoItem) item);
                }
            } else if (item instanceof AlbumItem) {
                AlbumItem musicItem = (AlbumItem) item;
                String key = "::" + musicItem.name;
                ArrayList<AlbumItem> items = new ArrayList<>();
                // Types 2, video_pl and 88888 use the item's own children. The other listed types
                // take their list from the first bucket matching by name or id: a BucketDetail
                // takes the children of the cell at its position, and any other item takes every
                // cell.
                if (musicItem.type.equalsIgnoreCase("2") || musicItem.type.equalsIgnoreCase("video_pl") || musicItem.type.equalsIgnoreCase("88888")) {
                    items.addAll(musicItem.children);
                } else if (musicItem.type.equalsIgnoreCase("21") || musicItem.type.equalsIgnoreCase("22") || musicItem.type.equalsIgnoreCase("55555") || musicItem.type.equalsIgnoreCase("playlist") || musicItem.type.equalsIgnoreCase("1")) {
                    for (Bucket b : buckets) {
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
                        // A missing index and the first index both resolve to 0.
                        detailListenerRef.get().onContentItemClickInList(items, items.indexOf(musicItem) > 0 ? items.indexOf(musicItem) : 0);
                    }
                } else {
                    // The pos sent with the single item is the shortcut's bucket index, not a cell
                    // position.
                    if (detailListenerRef != null && detailListenerRef.get() != null) {
                        detailListenerRef.get().onContentItemClick(musicItem, pos);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy clears the detail listener and brand before the lists are emptied and
        // ApiClient requests are cancelled.
        super.onDestroy();
        if (buckets != null) {
            buckets.clear();
            buckets = null;
        }
        if (brandItems != null) {
            brandItems.clear();
            brandItems = null;
        }
        ApiClient.instance.cancelRequests();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_detail_brand_premium;
    }

    @Override
    public void onSuccess(int type, ApiResponse response) {
        // The first response of either type hides the loader, even if the other request is still
        // pending.
        progressBar.setVisibility(View.GONE);
        if (type == 1101) {
            buckets = ((BucketListParser) response).buckets;
            // Reversing happens before rows are built, so tag i and buckets.get(i) in onClick
            // refer to the same bucket.
            Collections.reverse(buckets);
            if (buckets != null && buckets.size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                ScreenUtils.getScreenWidth();
                // The loop stops after index 2 whether or not those buckets had cells, so empty
                // buckets reduce the shortcut count. With buckets 0 and 1 empty, only one row
                // appears, for bucket 2.
                for (int i = 0; i < buckets.size(); i++) {
                    BucketBase b = buckets.get(i);
                    if (b.cells.size() > 0) {
                        AlbumItem item = (AlbumItem) b.cells.get(0);
                        View view = inflater.inflate(R.layout.item_premium, itemContainer, false);
                        AppCompatImageView iv = view.findViewById(R.id.iv_item_ic);
                        // The icon follows the first cell's type, compared case-insensitively.
                        // Type 1 gives albums, 21 music, 22 music video, 2, video_pl or 88888
                        // video playlist, and 55555 or playlist playlist. Radio, live_radio,
                        // artist_detail or mood give radio, and anything else gives music.
                        iv.setImageResource(
                                item.type.equalsIgnoreCase("1") ?
                                        R.drawable.ic_music_albums :
                                        (item.type.equalsIgnoreCase("21") ?
                                                R.drawable.ic_music :
                                                (item.type.equalsIgnoreCase("22") ? R.drawable.ic_music_video :
                                                        (item.type.equalsIgnoreCase("2") || item.type.equalsIgnoreCase("video_pl") || item.type.equalsIgnoreCase("88888") ? R.drawable.ic_music_video_playlist :
                                                                (item.type.equalsIgnoreCase("55555") ||
                                                                        item.type.equalsIgnoreCase("playlist") ? R.drawable.ic_playlist :
                                                                        (item.type.equalsIgnoreCase("radio") ||
                                                                                item.type.equalsIgnoreCase("live_radio") ||
                                                                                item.type.equalsIgnoreCase("artist_detail") ||
                                                                                item.type.equalsIgnoreCase("mood") ?
                                                                                R.drawable.ic_radio :
                                                                                R.drawable.ic_music))))));
                        AppCompatTextView tv = view.findViewById(R.id.tv_item_title);
                        tv.setText(item.name);
                        view.setOnClickListener(this);
                        // Tag i is the index read back in onClick.
                        view.setTag(i);
                        itemContainer.addView(view);
                    }
                    if (i == 2) {
                        break;
                    }
                }
            }
        } else if (type == 1102) {
            // The panel is wired and shown only when promos exist; otherwise it keeps the
            // visibility set by its layout.
            brandItems = ((BrandPromoParser) response).promoBuckets;
            if (brandItems != null && brandItems.size() > 0) {
                brandItemLayout.setOnClickListener(this);
                brandItemLayout.setVisibility(View.VISIBLE);
                // Shown only when the promo list is not empty.
                brandTitleView.setText(brandItems.get(0).brandTitle);
            }
        }
    }

    @Override
    public void bindViews(View view) {
        progressBar = view.findViewById(R.id.pb_loader_promo);
        itemContainer = view.findViewById(R.id.premium_lin_lay);
        brandItemLayout = view.findViewById(R.id.ll_item_brand);
        brandTitleView = view.findViewById(R.id.tv_item_brand_title);

        // The root view's layout params are read as FrameLayout params, and their width and height
        // are passed as the target size for the background image.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        ImageView backButton = view.findViewById(R.id.ich_back);
        backButton.setOnClickListener(v -> {
            if (_listenerWeakRef != null && _listenerWeakRef.get() != null) {
                _listenerWeakRef.get().onBackButtonClick(BrandPremiumFragment.this);
            }
        });

        ImageCacheHolder bgImgView = view.findViewById(R.id.ich_brand_bg);
        bgImgView.setScaleType(ImageView.ScaleType.FIT_XY);
        String imageUrl = brand.pageImage;
        int width = params.width;
        int height = params.height;
        // The placeholder logo is set and loadedUrl cleared before loadImage is asked for the
        // brand's page image.
        bgImgView.setImageResource(R.drawable.ph_logo);
        bgImgView.loadedUrl = null;
        bgImgView.loadImage(imageUrl, width, height);

        // Both requests go out back to back. A listing that cannot be sent is routed through
        // onFailure, while a promo send failure is only printed.
        try {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.instance.execute(new BrandListingRequest(brand.brandId, brand.name, appSecretKey, storeId, countryCode, product, this));
        } catch (ApiException e) {
            e.printStackTrace();
            onFailure(1101, e);
        }

        try {
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.instance.execute(new BrandPromoRequest(brand.brandId, brand.name, appSecretKey, storeId, countryCode, product, this));
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBrandType() {
        return "PREMIUM";
    }
}
