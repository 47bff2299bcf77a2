/*
 * Sets up a MagicIndicator for a ViewPager. bind stores the pager and indicator and then builds an
 * object whose adapter reads the page count and titles from the pager's adapter, so the pager
 * needs an adapter by the time those are read. Each title is a custom layout with an image and
 * text that scale with the progress values passed to its listener, and a click on a title moves
 * the pager to that page. The finished object is set on the indicator, and the indicator and pager
 * are both passed to j.a.
 */
package com.ixtania.myplay.activity.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.PageIndicator.MagicIndicator;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.AppUtils2;

public class PagerIndicatorBinder {
    private Context context;
    private MagicIndicator indicator;
    private ViewPager pager;

    public PagerIndicatorBinder(Context context) {
        this.context = context;
    }

    private void initIndicator() {
        com.PageIndicator.a_2 commonNavigator = new com.PageIndicator.a_2(context);
        commonNavigator.setAdapter(new com.PageIndicator.b_2() {
            @Override
            public int a() {
                return pager.getAdapter().getCount();
            }

            @Override
            public com.PageIndicator.e_2 b(Context context) {
                return null;
            }

            @Override
            public com.PageIndicator.g_2 c(Context context, final int index) {
                com.PageIndicator.c_2 commonPagerTitleView = new com.PageIndicator.c_2(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                ImageView titleImg = (ImageView)customLayout.findViewById(R.id.title_img);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
                // Each title's text gets a 25 dp margin on both sides; the cast requires the
                // text's parent in simple_pager_title_layout to be a LinearLayout.
                int padding = AppUtils2.dpToPx(context, 25);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                params.setMargins(padding, 0, padding, 0);
                titleText.setLayoutParams(params);
                titleText.setText(pager.getAdapter().getPageTitle(index));
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new com.PageIndicator.c_2.b_2() {

                    @Override
                    public void a(int index, int totalCount) {

                    }

                    @Override
                    public void b(int index, int totalCount, float progress, boolean leftToRight) {
                        // Reverse of d: text scale rises from 0.8 at progress 0 to about 1.3 at 1,
                        // and image height from 0.8 to about 1.7, so b at progress 1 gives the
                        // values d gives at progress 0.
                        titleText.setScaleX(0.8f + 0.49999994f * progress);
                        titleText.setScaleY(titleText.getScaleX());
                        titleImg.setScaleY(0.8f + 0.90000004f * progress);
                    }

                    @Override
                    public void c(int index, int totalCount) {
                        // Scaling is done around a pivot at the text's horizontal center and 80%
                        // of its height, so that point stays fixed while the size changes.
                        titleText.setPivotY((float) (titleText.getHeight() * 0.8));
                        titleText.setPivotX((float) (titleText.getWidth() / 2));

                    }

                    @Override
                    public void d(int index, int totalCount, float progress, boolean leftToRight) {
                        // Text scale goes from 1.3 at progress 0 to about 0.8 at progress 1. The
                        // image height goes from 1.7 to about 0.8.
                        titleText.setScaleX(1.3f + -0.49999994f * progress);
                        titleText.setScaleY(titleText.getScaleX());
                        titleImg.setScaleY(1.7f + -0.90000004f * progress);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the final parameter captured from c, so each title opens its
                        // own page.
                        pager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        com.PageIndicator.j.a(indicator, pager);
    }

    public void bind(ViewPager pager, MagicIndicator indicator) {
        this.pager = pager;
        this.indicator = indicator;
        initIndicator();
    }
}
