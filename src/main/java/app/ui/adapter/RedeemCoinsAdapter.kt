/*
 * Binds a list of redeemable products into rows showing an image, a title, a stock-dependent
 * button label and icon, and a points price. The caller fills products before the adapter is
 * notified. onBindViewHolder reads only the first image and the first variant of each product.
 * Only rows with a price get a click listener, built from this adapter and the product.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils

class RedeemCoinsAdapter(
    val context: Context,
    val btnRedeem: OnRedeemListener
) : RecyclerView.Adapter<RedeemCoinsAdapter.RedeemViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder, and each adapter position indexes directly into
     * this list.
     */
    var products = arrayListOf<ProductRespModel.Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_redeem_coins, parent, false)
        return RedeemViewHolder(view)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RedeemViewHolder, position: Int) {
        val b = holder
        val product = products[position]

        CommonUtils.showRippleView(context, b.redeemButton)
        // True when the product has at least one image. Only images[0] is used, and its src must
        // also be non-empty before it is loaded into both image views.
        val imgUrl = product?.images.isNullOrEmpty().not()


        if (imgUrl) {
            if (product?.images?.get(0)?.src.isNullOrEmpty().not()) {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder, context, b.cartImage,
                    product?.images?.get(0)?.src!!
                )
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder, context, b.productImage,
                    product?.images?.get(0)?.src!!
                )
            } else {
                // Without a usable src, both views receive the placeholder resource and an empty
                // URL.
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, b.cartImage, "")
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, b.productImage, "")
            }
        }
        else{
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context,b.cartImage,"")
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, b.productImage,"")
        }

        b.titleText.text =product?.title

        // Requires at least one variant with a non-null inventoryQuantity. A product without one
        // throws before the row is filled.
        val inventoryQuantity: Int = product?.variants?.get(0)?.inventoryQuantity!!

        // Each branch sets the text, the icon and the button treatment, so a recycled row from the
        // other stock state is fully overwritten. A quantity of 0 or less counts as out of stock.
        if (inventoryQuantity > 0) {
            b.redeemText.text = context.getString(R.string.profile_str_50)
            b.iconImage.setImageDrawable(
                CommonUtils.createGradientHolder(
                    context,
                    R.string.icon_redeem_coin,
                    R.color.colorWhite
                )
            )
            CommonUtils.showRippleView(context, b.redeemButton)
        } else {
            b.redeemText.text = context.getString(R.string.profile_str_54)
            b.iconImage.setImageDrawable(
                CommonUtils.createGradientHolder(
                    context,
                    R.string.icon_out_of_stock,
                    R.color.colorWhite
                )
            )
            CommonUtils.addViewGroupChildren(context, b.redeemButton)
        }

        if (TextUtils.isEmpty(product?.variants?.get(0)?.price).not()) {
            // SwitchClickListener receives kind 1, this adapter and the product. The else branch
            // clears the listener so that a recycled row without a price is not clickable.
            b.rootLayout.setOnClickListener(
                SwitchClickListener(1,this,product)
            )
            b.pointsText.visibility = View.VISIBLE
            // The price string is parsed as a double and truncated: "149.99" becomes 149 and then
            // "149", which passes through encodeUrlParam and is followed by the profile_str_49
            // text. A non-numeric price throws NumberFormatException.
            b.pointsText.text =
                "${CommonUtils.encodeUrlParam("${product?.variants?.get(0)?.price}".toDouble().toInt().toString())} ${context.getString(R.string.profile_str_49)}"
       } else {
            b.rootLayout.setOnClickListener(null)
            b.pointsText.visibility = View.GONE
        }

    }

    inner class RedeemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cartImage: ImageView = itemView.findViewById(R.id.clCart)
        val productImage: ImageView = itemView.findViewById(R.id.ivimage)
        val iconImage: ImageView = itemView.findViewById(R.id.ivIcon)
        val titleText: TextView = itemView.findViewById(R.id.tvcartTitle)
        val pointsText: TextView = itemView.findViewById(R.id.tvCartCounPoint)
        val redeemText: TextView = itemView.findViewById(R.id.tvRedeem)
        val redeemButton: LinearLayoutCompat = itemView.findViewById(R.id.btnRedeem)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.clMain)
    }

    interface OnRedeemListener {
        fun onRedeemClick(item: ProductRespModel.Product)
    }
}
