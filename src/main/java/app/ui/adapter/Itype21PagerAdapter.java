/*
 * Pager adapter that shows each item of one row as a ranked card. instantiateItem inflates a page,
 * numbers it, fills title, subtitle, rent label, critic rating and image from the item's data, and
 * attaches a click that reports the page index to the listener. Each page view is its own key, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixtania.music.data.model.RowsItem;
import com.ixtania.music.utils.CommonUtils;
import com.ixtania.myplay.activity.R;

import androidx.core.content.ContextCompat;
import pager.BasePagerAdapter;
import app.util2.ImageLoaderUtils;
import app.util2.SnackbarHelper;

public final class Itype21PagerAdapter extends BasePagerAdapter {
    public final Context context;
    /**
     * Taken from the item list once in the constructor; items added to the row later do not change
     * the page count.
     */
    public final int count;
    public final Itype21ItemClickListener listener;
    public final RowsItem row;

    public interface Itype21ItemClickListener {
        void onItemClick(int i);
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is dropped and
        // rebuilt.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Itype21PagerAdapter(RowsItem rowsItem, Context context, Itype21ItemClickListener itype21ItemClickListener) {
        this.context = context;
        this.row = rowsItem;
        this.count = rowsItem.getItems().size();
        this.listener = itype21ItemClickListener;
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
        // The title is the zero-based index as text; for example, the first page is titled "0".
        return String.valueOf(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated without attaching; the page is added to the container explicitly at the end.
        ViewGroup viewGroup3 = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_itype_21, viewGroup, false);
        TextView textView = (TextView) viewGroup3.findViewById(R.id.tvTitle);
        TextView textView2 = (TextView) viewGroup3.findViewById(R.id.tvSubTitle);
        TextView textView3 = (TextView) viewGroup3.findViewById(R.id.txtRent);
        TextView textView4 = (TextView) viewGroup3.findViewById(R.id.tvNumber);
        ImageView imageView = (ImageView) viewGroup3.findViewById(R.id.ivUserImage);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) viewGroup3.findViewById(R.id.llMain);
        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) viewGroup3.findViewById(R.id.llRent);
        ImageView imageView2 = (ImageView) viewGroup3.findViewById(R.id.ivRent);
        TextView textView5 = (TextView) viewGroup3.findViewById(R.id.txtRating);
        RelativeLayout relativeLayout = (RelativeLayout) viewGroup3.findViewById(R.id.rlRating);
        CommonUtils.instance.getClass();
        Context context2 = this.context;
        CommonUtils.showRippleView(context2, linearLayoutCompat2);
        // The rank is one-based and padded to two digits: page 0 shows "01", page 8 shows "09" and
        // page 9 shows "10".
        int i2 = i + 1;
        if (i2 > 9) {
            textView4.setText("" + i2);
        } else {
            textView4.setText("0" + i2);
        }
        int color = ContextCompat.getColor(context2, R.color.colorWhite);
        ContextCompat.getColor(context2, R.color.transparent);
        // Vertical gradient over the rank digits, from white at the top to fully transparent
        // (color 0) at 90% of the text size; CLAMP keeps the part below that transparent.
        Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, textView4.getTextSize(), new int[]{color, 0}, new float[]{0.0f, 0.9f}, Shader.TileMode.CLAMP);
        TextPaint paint = textView4.getPaint();
        paint.setShader(linearGradient);
        // Visibility 0 is VISIBLE and 8 is GONE, so a missing title takes no space.
        if (this.row.getItems().get(i).getData().getTitle() != null) {
            textView.setText(this.row.getItems().get(i).getData().getTitle());
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        if (this.row.getItems().get(i).getData().getSubTitle() != null) {
            textView2.setText(this.row.getItems().get(i).getData().getSubTitle());
            textView2.setVisibility(0);
        } else {
            textView2.setVisibility(8);
        }
        // The rent label is hidden unless misc exists with at least one movie right; otherwise
        // SnackbarHelper sets up the text and icon from the rights and the item id.
        if (this.row.getItems().get(i).getData().getMisc() == null || this.row.getItems().get(i).getData().getMisc().getMovierights().size() <= 0) {
            textView3.setVisibility(8);
        } else {
            SnackbarHelper.setupMovieRights(textView3, imageView2, this.row.getItems().get(i).getData().getMisc().getMovierights(), context2, this.row.getItems().get(i).getData().getId().toString());
        }
        // A critic rating of exactly "0" hides the badge; other values are parsed and reprinted as
        // a float, so "7" shows "7.0" and "7.50" shows "7.5".
        if (this.row.getItems().get(i).getData().getMisc() == null || this.row.getItems().get(i).getData().getMisc().getRating_critic().toString().equals("0")) {
            relativeLayout.setVisibility(8);
        } else {
            try {
                textView5.setText(Float.toString(Float.parseFloat(this.row.getItems().get(i).getData().getMisc().getRating_critic())));
                relativeLayout.setVisibility(0);
            } catch (Exception e) {
                relativeLayout.setVisibility(8);
            }
        }
        // The image is requested only when the item has one, with the gradient drawable as
        // placeholder.
        if (this.row.getItems().get(i).getData().getImage() != null) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context2, imageView, this.row.getItems().get(i).getData().getImage());
        }
        // The lambda captures i, so each page reports its own index.
        linearLayoutCompat.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(i);
            }
        });
        // The returned view is the key that the pager later passes to isViewFromObject and
        // destroyItem.
        viewGroup.addView(viewGroup3);
        CommonUtils.logDebugMessage("TAG", "instantiateItem: 111" + i);
        return viewGroup3;
    }
}
