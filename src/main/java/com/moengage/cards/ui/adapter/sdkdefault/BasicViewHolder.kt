/*
 * Binds one basic-template card to its views. onBind first hides every optional view and restores
 * the default background. It then walks the widgets of the card's first section and fills the
 * image, header, message or CTA button, matching each by both its a_4 position and its b type.
 * After that it sets the pin and unclicked indicators, the section background colour, the click
 * and long-click handlers, and the time text. The image is sized as a square whose side is a
 * fraction of the screen width.
 */
package com.moengage.cards.ui.adapter.sdkdefault

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.ixtania.myplay.activity.R
import com.moengage.cards.widgets.MoEUnClickedIndicator
import d.i.a as HtmlCompat
import g.j.a.g.h.f_2
import g.j.a.i.c_2
import g.j.a.i.h_2
import g.j.a.j.d.a
import g.j.a.j.d.b_2
import g.j.b.d_2
import g.j.b.g.r.g_2
import g.j.b.g.s.d0
import g.j.b.g.z.e_2

/**
 * This is the class that represents the card ui for Basic Template.
 */

@Keep
class BasicViewHolder(val view: View) : b_2(view) {

    /**
     * Prefix for every log line written by this holder.
     */
    internal val tag = "Cards_2.1.00_BasicViewHolder"
    val image: ImageView = view.findViewById(R.id.imageView)
    val header: TextView = view.findViewById(R.id.header)
    val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(R.id.unClickedIndicator)
    val message: TextView = view.findViewById(R.id.message)
    val time: TextView = view.findViewById(R.id.time)
    val ctaButton: Button = view.findViewById(R.id.ctaButton)
    val pinIndicator: ImageView = view.findViewById(R.id.pin)

    /**
     * Returns a square size: screen width minus 16dp of horizontal padding (8dp each side),
     * divided by 10 on tablets or in landscape and by 6 otherwise. For example, at 1080px width
     * and density 3, padding is 24*2=48px, so portrait gives (1080-48)/6=172px and landscape gives
     * 103px. Integer division truncates.
     */
    private fun getImageViewDimensions(context: Context): d0 {
        val displayMetrics = context.resources.displayMetrics
        val viewDimensions = d0(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // 8dp padding on each side
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8.toFloat(), context.resources.displayMetrics
        ).toInt() * 2

        val width = displayMetrics.widthPixels
        g_2.e("$tag getImageViewDimensions() : Device Dimension: $viewDimensions")
        if (context.resources.getBoolean(R.bool.moeIsTablet) || context.resources.getBoolean(R.bool.moeIsLand)) {
            // Landscape or Tablet.....
            val imageWidth = (width - padding) / 10
            val imageViewDimension = d0(imageWidth, imageWidth)
            g_2.e("$tag getImageViewDimensions() : Device is either in landscape mode or it is a tablet.")
            g_2.e("$tag getImageViewDimensions() : ImageView Dimension: $imageViewDimension")
            return imageViewDimension
        } else {
            val imageWidth = (width - padding) / 6
            val imageViewDimension = d0(imageWidth, imageWidth)
            g_2.e("$tag getImageViewDimensions() : Device is in portrait mode.")
            g_2.e("$tag getImageViewDimensions() : ImageView Dimension: $imageViewDimension")
            return imageViewDimension
        }
    }

    /**
     * Called at the start of every onBind, so each bind begins with the optional views hidden. The
     * bind then shows only what the current card's widgets supply.
     */
    private fun resetDefaultState(context: Context) {
        image.visibility = View.GONE
        unClickedIndicator.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        message.visibility = View.GONE
        view.setBackgroundColor(context.resources.getColor(R.color.moe_card_background_color))
    }

    /**
     * The size is worked out before the empty check. When the widget text is empty the method
     * returns and the image stays GONE from resetDefaultState.
     */
    private fun setUpImage(activity: Activity, widget: h_2) {
        val viewDimensions: d0 = getImageViewDimensions(activity)

        if (widget.c.isEmpty()) {
            return
        }

        // Both sides come from the same square size, so the swapped a_4/b fields give equal values
        // here.
        image.layoutParams.height = viewDimensions.a_4
        image.layoutParams.width = viewDimensions.b
        image.visibility = View.VISIBLE

        // A configured drawable id is used when it is above -1; the value -1 or lower falls back
        // to the bundled placeholder.
        val placeHolderId =
            if (d_2.a().d.a_4 > -1) d_2.a().d.a_4 else R.drawable.moe_card_placeholder
        // Loads as a GIF when both checks pass; the other branch centre-crops before the
        // placeholder.
        if (e_2.t(widget.c) && g.j.a.g.d_2.a()) {
            Glide.with(activity).asGif().load(widget.c).placeholder(placeHolderId).into(image)
        } else {
            Glide.with(activity).load(widget.c).centerCrop().placeholder(placeHolderId).into(image)
        }
    }

    /**
     * An empty widget text leaves the button GONE. Otherwise the text is rendered as compact HTML,
     * and a click hides the unclicked indicator before passing the widget's e value, the card and
     * the widget's a_4 position to g.j.a.g.a().c.
     */
    private fun setupCta(widget: h_2, activity: Activity, card: g.j.a.i.b_2) {
        if (widget.c.isEmpty()) {
            g.c.b.a.a.s0(StringBuilder(), tag, " onBind() : Widget text missing will not show widget.")
            return
        }

        ctaButton.text = HtmlCompat.w(widget.c, (Html.FROM_HTML_MODE_COMPACT))
        ctaButton.visibility = View.VISIBLE
        ctaButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                unClickedIndicator.visibility = View.GONE
                g.j.a.g.a().c(activity, widget.e, card, widget.a_4)
            }
        })
    }

    /**
     * The bitmap is not set on the view directly; it is posted through the shared card
     * controller's g_4, which is created first if still null.
     */
    fun scaleBitmap(imageView: ImageView, bitmap: Bitmap, viewDimension: d0) {
        if (g.j.a.g.b_2.d == null) {
            synchronized(g.j.a.g.b_2::class.java) {
                if (g.j.a.g.b_2.d == null) {
                    g.j.a.g.b_2.d = g.j.a.g.b_2()
                }
            }
        }
        val cardController = g.j.a.g.b_2.d as g.j.a.g.b_2
        cardController.g_4.post {
            imageView.setImageBitmap(bitmap)
        }
    }

    fun onBind(
        activity: Activity,
        card: g.j.a.i.b_2,
        imageLoader: f_2,
        position: Int,
        cardListAdapter: a
    ) {
        val imageWidget = g.j.a.i.j.e_2.IMAGE
        val buttonWidget = g.j.a.i.j.e_2.BUTTON
        val textWidget = g.j.a.i.j.e_2.TEXT

        val context: Context = activity.applicationContext
        resetDefaultState(context)

        // Only the first section is read; a card with an empty section list throws
        // IndexOutOfBoundsException here.
        val section: c_2 = card.d.b[0]
        for (widget: h_2 in section.d) {
            g_2.e("$tag onBind() : Widget: $widget")
            // A widget must match both its position (0 image, 1 header, 2 message, 3 button) and
            // its type; any other pair is skipped.
            when {
                widget.a_4 == 0 && widget.b == imageWidget -> {
                    setUpImage(activity, widget)
                }

                widget.a_4 == 1 && widget.b == textWidget -> {
                    header.text = HtmlCompat.w(widget.c, (Html.FROM_HTML_MODE_COMPACT))
                }

                widget.a_4 == 2 && widget.b == textWidget -> {
                    if (widget.c.isEmpty()) {
                        g_2.b("$tag onBind() : Widget text missing will not show widget.")
                        // continue moves to the next widget and leaves the message GONE.
                        continue
                    }
                    message.text = HtmlCompat.w(widget.c, (Html.FROM_HTML_MODE_COMPACT))
                    message.visibility = View.VISIBLE
                }

                widget.a_4 == 3 && widget.b == buttonWidget -> {
                    setupCta(widget, activity, card)
                }
            }
        }

        // The pin shows only for the item at position 0, and only when card.e.a_4 is true.
        if (card.e.a_4 && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }

        // The unclicked dot shows while card.e.b.b is false; both click handlers hide it again on
        // tap.
        if (!card.e.b.b) {
            unClickedIndicator.visibility = View.VISIBLE
        }

        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                unClickedIndicator.visibility = View.GONE
                // A tap on the whole card passes the section's e value and -1 in place of a widget
                // position, unlike a CTA tap.
                g.j.a.g.a().c(activity, section.e, card, -1)
            }

        })

        val sectionStyling = section.c
        // The default background is replaced only for a non-empty colour string. Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        if (sectionStyling != null && sectionStyling.a_4?.isNotEmpty() == true) {
            view.setBackgroundColor(Color.parseColor(sectionStyling.a_4))
        }

        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                g_2.e("$tag onBind() : Long click callback")
                val dialog = AlertDialog.Builder(activity)
                // The dialog has a single delete item. Choosing it calls cardListAdapter.g with
                // the position captured at this bind.
                dialog.setItems(arrayOf(context.getString(R.string.moe_card_delete_title)),
                    DialogInterface.OnClickListener { _, _ ->
                        cardListAdapter.g(position, card)
                    })

                val alertDialog = dialog.create()

                alertDialog.show()
                // Returning true consumes the long press, so the plain click handler is not also
                // run.
                return true
            }

        })

        // card.e.g_4 is scaled by 1000 before formatting; for example, 1600000000 becomes
        // 1600000000000.
        this.time.text = g.j.a.e_2.p(card.e.g_4 * 1000)
    }
}
