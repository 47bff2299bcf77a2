/*
 * Supplies a ViewPager with one page per slider entry, each inflated from row_plan_pager and
 * filled with the entry's title, subtitle and background image. instantiateItem adds the layout to
 * the pager and returns that same view as the page key. isViewFromObject therefore compares the
 * view with the key, and destroyItem removes the key as a view. Every page title is empty.
 */
package app.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ixtania.music.data.model.PlanPageDetailsModel
import com.ixtania.myplay.activity.R
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj

class PlanSliderAdapter(ctx: Context, sliderInfo: ArrayList<PlanPageDetailsModel.SliderInfo>) :
    PagerAdapter() {

    /**
     * Holds the same list object that was passed in, not a copy of it.
     */
    val slider: ArrayList<PlanPageDetailsModel.SliderInfo> = sliderInfo

    override fun getCount(): Int {
        return slider.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(collection.context)
        val layout = inflater.inflate(
            R.layout.row_plan_pager,
            collection, false
        ) as ViewGroup

        val bannerTypeImg = layout.findViewById(R.id.imageType) as ImageView
        val bannerTypeTitleTv = layout.findViewById(R.id.tvTitle) as TextView
        val bannerTypeSubTitleTv = layout.findViewById(R.id.tvSubTitle) as TextView

        // A position past the end of the list still produces a page: it logs the position and adds
        // the inflated layout with its default contents.
        if (position < slider.size) {
            bannerTypeTitleTv.text = slider[position].slidftxt
            bannerTypeSubTitleTv.text = slider[position].slidstxt
            // imgDra is used as a drawable resource id for the page background.
            bannerTypeImg.setBackgroundResource(slider[position].imgDra)
            // The entry's title and subtitle are logged at error level every time a page is
            // created.
            Log.e("TAG", "sliderInfo[" + position + WUdTibhAHwKtj.SXPpLmQWMQ + slider[position].slidftxt)
            Log.e("TAG", "sliderInfo[" + position + "].slidstxt: " + slider[position].slidstxt)
        } else {
            Log.e("TAG", "Invalid position: $position")
        }
        collection.addView(layout)
        return layout
    }

    /**
     * The key removed here is the layout that instantiateItem returned.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


}
