/*
 * Fills one reusable row layout with the first section of a card: image, header, message,
 * call-to-action button, pin and unclicked markers, time and background colour. onBind first hides
 * every optional view and restores the default background, then routes each widget to a view by
 * slot and type: 0 image, 1 header, 2 message, 3 button. After that it applies the card's meta and
 * the section style, and wires the listeners. Row clicks and button clicks both hide the unclicked
 * dot and navigate through NavigationHandler. A long press opens a one-item delete dialog, and the
 * companion's d forwards that choice to the CardActionHandler.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixtania.myplay.activity.R
import com.ixtania.music.ui.main.view.fragment.DialogClickHandler
import com.moengage.cards.ui.widgets.MoEUnClickedIndicator
import model.CampaignDimension
import model.SdkInstance
import helpers.ImageLoader
import app.navigation.NavigationHandler
import helpers.TimeFormatter
import html.HtmlUtils
import logging.Logger
import model.CardActionItem
import model.CardMeta
import model.CardSection
import model.CardWidget
import strings.holder.StringTable
import style.CardStyle
import types.WidgetType
import ui.cards.CardActionHandler
import ui.cards.CardViewHolder
import app.json.CoreUtils
import utils.JsonLogs

/**
 * Default Implementation for `CardViewHolder`.
 *
 * @property sdkInstance Current `SdkInstance`.
 * @constructor A view holder to show default style card.
 *
 * @see CardViewHolder
 */
internal class BasicViewHolder(
    /**
     * View.
     */
    val view: View,

    /**
     * Current [SdkInstance].
     */
    private val sdkInstance: SdkInstance,

) : CardViewHolder(view) {

    /**
     * Prefix put before every log line from this holder.
     */
    private val tag = "CardsUI_1.4.0_BasicViewHolder"
    private val image: ImageView
    private val header: TextView
    private val unClickedIndicator: MoEUnClickedIndicator
    private val message: TextView
    private val time: TextView
    private val ctaButton: Button
    private val pinIndicator: ImageView

    /**
     * Views are looked up once per holder and reused for every card bound to it, so the inflated
     * layout must contain all of these ids.
     */
    init {
        image = view.findViewById(R.id.imageView)
        header = view.findViewById(R.id.header)
        unClickedIndicator = view.findViewById(R.id.unClickedIndicator)
        message = view.findViewById(com.appsflyer.R.id.message)
        time = view.findViewById(com.comscore.R.id.time)
        ctaButton = view.findViewById(R.id.ctaButton)
        pinIndicator = view.findViewById(com.appsflyer.R.id.pin)
    }

    /**
     * Computes a square side from the device width minus an 8dp margin on each side. The width is
     * divided by 10 on tablets or when moeIsLand is true, otherwise by 6. Example: width 1080 px
     * at density 3 gives margin 24 and imageWidth 1032, so portrait yields 172x172 and tablet or
     * landscape yields 103x103, using integer division.
     */
    private fun getImageViewDimensions(context: Context): CampaignDimension {
        val campaignDeviceDimension = CoreUtils.deviceDimensions(context)
        val margin = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, context.resources.displayMetrics)
            .toInt()
        val imageWidth: Int = campaignDeviceDimension.width - margin * 2
        sdkInstance.logger.log { "$tag getImageViewDimensions() : Device Dimension: $campaignDeviceDimension" }
        if (CoreUtils.isTablet(context) || context.resources.getBoolean(R.bool.moeIsLand)) {
            sdkInstance.logger.log { "$tag${StringTable.imageDimensionLog}" }
            val campaignDimension = CampaignDimension(imageWidth / 10, imageWidth / 10)
            sdkInstance.logger.log { "$tag getImageViewDimensions() : ImageView Demension: $campaignDimension" }
            return campaignDimension
        }
        sdkInstance.logger.log { "$tag getImageViewDimensions() : Device is in portrait mode." }
        val campaignDimension = CampaignDimension(imageWidth / 6, imageWidth / 6)
        sdkInstance.logger.log { "$tag getImageViewDimensions() : ImageView Dimension: $campaignDimension" }
        return campaignDimension
    }

    /**
     * Holders are recycled, so every view that only some cards use is hidden here; otherwise a
     * previous card's image, button, pin or colour would remain. Time is rewritten on every bind,
     * so it is not cleared.
     */
    private fun resetDefaultState(context: Context) {
        image.setVisibility(View.GONE)
        unClickedIndicator.setVisibility(View.GONE)
        ctaButton.setVisibility(View.GONE)
        message.setVisibility(View.GONE)
        pinIndicator.setVisibility(View.GONE)
        view.setBackgroundColor(context.resources.getColor(R.color.moe_card_background_color))
    }

    /**
     * The widget's text carries the image URL. When it is empty the image stays hidden from
     * resetDefaultState.
     */
    private fun setUpImage(activity: Activity, widget: CardWidget) {
        val campaignDimension = getImageViewDimensions(activity)
        if (widget.text.isEmpty()) {
            return
        }

        // The square size is written into the existing layout params before loading, so Glide
        // draws into the sized view.
        image.getLayoutParams().height = campaignDimension.height
        image.getLayoutParams().width = campaignDimension.width
        image.visibility = View.VISIBLE
        var placeHolderId: Int = sdkInstance.initConfig.cardsConfig.placeholderImage
        // Any configured placeholder below 0, such as -1, falls back to the bundled
        // moe_card_placeholder drawable.
        if (placeHolderId <= -1) {
            placeHolderId = R.drawable.moe_card_placeholder
        }
        val imageUrl: String = widget.text

        // Gif loading needs the url to be a gif and the required classes to be present.
        fun showAsGif(): Boolean {
            if (!CoreUtils.isGifUrl(imageUrl)) {
                return false
            }
            // Stays false when the class lookup throws, so a missing class sends the URL down the
            // static image path instead.
            var isSupported = false
            try {
                val classLoader = Any().javaClass.classLoader
                var allClassesFound = true
                // Checks the first two names in CoreUtils.gifClassNames; Class.forName throws when
                // a class is absent, which the catch below handles.
                for (index in 0 until 2) {
                    if (Class.forName(CoreUtils.gifClassNames[index], false, classLoader) == null) {
                        allClassesFound = false
                        break
                    }
                }
                isSupported = allClassesFound
            } catch (throwable: Throwable) {
                Logger.print(message = JsonLogs.classCheckErrorMessage)
            }
            return isSupported
        }
        val isGif: Boolean = showAsGif()
        if (isGif) {
            // The GIF path loads without centerCrop, while the static path below center-crops the
            // image into the square.
            Glide
                .with(activity)
                .asGif()
                .load(imageUrl)
                .placeholder(placeHolderId)
                .into(image)
        } else {
            Glide
                .with(activity)
                .load(imageUrl)
                .centerCrop()
                .placeholder(placeHolderId)
                .into(image)
        }
    }

    /**
     * Shows the button only for non-empty text, rendered as HTML. A click hides the unclicked dot
     * and navigates with the widget's own action and slot, unlike a row click, which passes -1.
     */
    private fun setupCta(widget: CardWidget, activity: Activity, card: CardActionItem) {
        if (widget.text.isEmpty()) {
            sdkInstance.logger.log { "$tag setupCta() : Widget text missing will not show widget." }
            return
        }
        ctaButton.text = HtmlUtils.fromHtml(widget.text, 63)
        ctaButton.setVisibility(View.VISIBLE)
        ctaButton.setOnClickListener(View.OnClickListener {
            unClickedIndicator.setVisibility(View.GONE)
            NavigationHandler(sdkInstance).navigate(
                activity,
                widget.action,
                card,
                widget.slot
            )
        })
    }

    /**
     * Only sections[0] is read, so a card needs at least one section. Widgets whose slot and type
     * match no branch are skipped, and a later widget with the same slot overwrites an earlier
     * one.
     */
    internal fun onBind(
        activity: Activity, card: CardActionItem, imageLoader: ImageLoader, position: Int,
        cardListAdapter: CardActionHandler
    ) {
        resetDefaultState(activity.applicationContext)
        val section: CardSection = card.body.sections[0]
        for (widget in section.widgets) {
            sdkInstance.logger.log { "$tag onBind() : Widget: $widget" }
            val slot = widget.slot
            val widgetType = widget.type
            if (slot == 0 && widgetType === WidgetType.IMAGE) {
                setUpImage(activity, widget)
                continue
            }
            if (slot == 1 && widgetType === WidgetType.TEXT) {
                header.text = HtmlUtils.fromHtml(widget.text, 63)
                continue
            }
            if (slot == 2 && widgetType === WidgetType.TEXT) {
                // An empty message text leaves the message view hidden, as reset left it.
                if (widget.text.isEmpty()) {
                    sdkInstance.logger.log(1) {
                        "$tag onBind() : Widget text missing will not show widget."
                    }
                    continue
                }

                message.text = HtmlUtils.fromHtml(widget.text, 63)
                message.setVisibility(View.VISIBLE)
            } else if (slot == 3 && widgetType === WidgetType.BUTTON) {
                setupCta(widget, activity, card)
            }
        }

        /*
         * Card meta details
         */
        val meta: CardMeta = card.meta
        // The pin marker appears only when a pinned card sits at position 0; pinned cards
        // elsewhere show no pin.
        if (meta.isPinned && position == 0) {
            pinIndicator.setVisibility(View.VISIBLE)
        }
        // The dot shows from the stored clicked state; clicks hide it only in this view, and the
        // next bind reads the state again.
        if (!meta.campaignState.isClicked) {
            unClickedIndicator.setVisibility(View.VISIBLE)
        }
        // A row click uses the section's action with slot -1, which tells it apart from a button
        // click that passes the widget slot.
        view.setOnClickListener(View.OnClickListener {
            unClickedIndicator.setVisibility(View.GONE)
            NavigationHandler(sdkInstance).navigate(
                activity,
                section.action,
                card,
                -1
            )
        })

        /*Card Style*/
        val style: CardStyle? = section.style
        val backgroundColor = style?.backgroundColor
        // A null or empty colour keeps the default background set by resetDefaultState.
        if (backgroundColor != null && backgroundColor.isNotEmpty()) {
            view.setBackgroundColor(Color.parseColor(backgroundColor))
        }
        view.setOnLongClickListener(
            object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    sdkInstance.logger.log { "$tag onBind() : Long click callback" }
                    /*
                     * Delete card options.
                     */
                    val options =
                        arrayOf<CharSequence>(activity.applicationContext.getString(R.string.moe_card_delete_title))
                    val builder = AlertDialog.Builder(activity)
                    // The handler receives the position and card captured at this bind, not a
                    // position looked up when the dialog is chosen.
                    builder.setItems(options, DialogClickHandler(cardListAdapter, position, card))
                    builder.create().show()
                    // Returning true consumes the long press, so the row's click listener does not
                    // also navigate.
                    return true
                }
            }
        )
        // meta.time is multiplied by 1000 before formatting, so seconds become milliseconds; for
        // example 60 becomes 60000.
        time.setText(
            TimeFormatter.formatTime(
                sdkInstance,
                meta.time * 1000
            )
        )
    }

    /**
     * d ignores the dialog and which arguments and removes the card with the position and card
     * that were bound when the dialog opened.
     */
    companion object {
        /** The delete option of a card's long-press dialog (DialogClickHandler kind 1): the card leaves the list. */
        @JvmStatic
        fun d(cardListAdapter: CardActionHandler, position: Int, card: CardActionItem, dialog: DialogInterface?, which: Int) =
            cardListAdapter.removeCard(position, card)
    }
}
