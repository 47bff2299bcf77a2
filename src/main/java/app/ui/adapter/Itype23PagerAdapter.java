/*
 * Pager adapter that turns each item of one row into a card page. instantiateItem inflates the
 * page, fills title, subtitle, synopsis, rent label and image from the item's data, wires a click
 * that reports the page index, and adds the page to the container. Every field first checks that
 * the item's data exists, so an item without data yields a card with those views hidden. Pages are
 * keyed by their own view, and the count is fixed at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixtania.music.data.model.RowsItem;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

import pager.BasePagerAdapter;
import app.util2.ImageLoaderUtils;
import app.util2.SnackbarHelper;

public final class Itype23PagerAdapter extends BasePagerAdapter {
    public final Context context;
    /**
     * The item count is captured when the adapter is built and is not read again.
     */
    public final int count;
    public final Itype23ItemClickListener listener;
    public final RowsItem row;

    public interface Itype23ItemClickListener {
        void onItemClick(int i);
    }

    /** A paged row's card click as a rows adapter forwards it (ParentItemClickForwarder). */
    public interface ParentItemClickListener extends Itype23ItemClickListener {
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE (-2): after notifyDataSetChanged every page is recreated rather than kept.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Itype23PagerAdapter(RowsItem rowsItem, Context context, Itype23ItemClickListener itype23ItemClickListener) {
        this.context = context;
        this.row = rowsItem;
        this.count = rowsItem.getItems().size();
        this.listener = itype23ItemClickListener;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The title is the zero-based page index as a string.
        return String.valueOf(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Not attached when inflated; addView at the end places it in the container.
        ViewGroup viewGroup3 = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_itype_23, viewGroup, false);
        TextView textView = (TextView) viewGroup3.findViewById(R.id.tvTitle);
        TextView textView2 = (TextView) viewGroup3.findViewById(R.id.tvSubTitle);
        TextView textView3 = (TextView) viewGroup3.findViewById(R.id.tvSubTitle2);
        ImageView imageView = (ImageView) viewGroup3.findViewById(R.id.ivUserImage);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) viewGroup3.findViewById(R.id.llMain);
        TextView textView4 = (TextView) viewGroup3.findViewById(R.id.txtRent);
        ImageView imageView2 = (ImageView) viewGroup3.findViewById(R.id.ivRent);
        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) viewGroup3.findViewById(R.id.llRent);
        CommonUtils.instance.getClass();
        Context context2 = this.context;
        // Ripple feedback goes on the rent row, not on the main card.
        CommonUtils.showRippleView(context2, linearLayoutCompat2);
        Context context3 = context2;
        // Like the synopsis check below, title and subtitle check getData() for null.
        if (this.row.getItems().get(i).getData() != null && this.row.getItems().get(i).getData().getTitle() != null) {
            textView.setText(this.row.getItems().get(i).getData().getTitle());
            // 0 is VISIBLE and 8 is GONE, so absent text takes no space.
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        if (this.row.getItems().get(i).getData() != null && this.row.getItems().get(i).getData().getSubTitle() != null) {
            textView2.setText(this.row.getItems().get(i).getData().getSubTitle());
            textView2.setVisibility(0);
        } else {
            textView2.setVisibility(8);
        }
        // The synopsis line appears only for a non-empty synopsis; both null and "" hide it.
        if (this.row.getItems().get(i).getData() == null || this.row.getItems().get(i).getData().getMisc() == null || this.row.getItems().get(i).getData().getMisc().getSynopsis() == null || TextUtils.isEmpty(this.row.getItems().get(i).getData().getMisc().getSynopsis())) {
            textView3.setVisibility(8);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(this.row.getItems().get(i).getData().getMisc().getSynopsis());
            CharSequence charSequence = sb;
            textView3.setText(charSequence);
            textView3.setVisibility(0);
        }
        // The rent label needs data, misc and at least one movie right. When it is shown, the
        // item's data is logged and SnackbarHelper sets the text and icon from the rights and the
        // item id.
        if (this.row.getItems().get(i).getData() == null || this.row.getItems().get(i).getData().getMisc() == null || this.row.getItems().get(i).getData().getMisc().getMovierights().size() <= 0) {
            textView4.setVisibility(8);
        } else {
            String message = "instantiateItem:" + this.row.getItems().get(i).getData();
            CommonUtils.logDebugMessage("TAG", message);
            SnackbarHelper.setupMovieRights(textView4, imageView2, this.row.getItems().get(i).getData().getMisc().getMovierights(), context3, this.row.getItems().get(i).getData().getId().toString());
        }
        // The image request is skipped when the data or its image is missing.
        if (this.row.getItems().get(i).getData() != null && this.row.getItems().get(i).getData().getImage() != null) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context3, imageView, this.row.getItems().get(i).getData().getImage());
        }
        // Captures the position i, so the listener gets this page's index.
        linearLayoutCompat.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(i);
            }
        });
        // This view is what the pager later hands to isViewFromObject and destroyItem.
        viewGroup.addView(viewGroup3);
        CommonUtils.logDebugMessage("TAG", "instantiateItem: 111".concat(String.valueOf(i)));
        return viewGroup3;
    }
}
