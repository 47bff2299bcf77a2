/*
 * Supplies ViewPager pages for a list of slider models. Each page inflates a slider row, loads the
 * item's image over a placeholder and attaches a click listener. instantiateItem adds the page
 * view to the container and returns that same view as the page key. That is why isViewFromObject
 * compares by equality and destroyItem casts the key back to a View to remove it.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.SliderModel
import com.ixtania.myplay.activity.R

import app.util2.ImageLoaderUtils

import java.util.ArrayList

class SliderPagerAdapter(val context: Context,mySlider:ArrayList<SliderModel>) : PagerAdapter(){
    private var sliders:ArrayList<SliderModel> =mySlider

    override fun getCount(): Int {
        return sliders.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `view` == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = LayoutInflater.from(context).inflate(R.layout.row_earn_colin_slider, container, false)
        val item = sliders[position]

        val imageView:ShapeableImageView
        // Both branches find the same ImageView. A missing URL still goes through the loader with
        // an empty string, so the placeholder call runs either way.
        if(!TextUtils.isEmpty(item.imageUrl)){
            imageView = view.findViewById(R.id.ivslider)
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, imageView, item.imageUrl)
        }else{
            imageView = view.findViewById(R.id.ivslider)
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, imageView, "")

        }

        view.setOnClickListener(MessageClickListener())

        container.addView(view)

        return view
    }
}
