package com.ixtania.music.utils.customview.emojiratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.ClickDispatcher4
import com.ixtania.myplay.activity.R

/**
 * A row of emoji options, awful to great, each a button holding its emoji and its word. A tap
 * selects that option alone and [updateRating] reports the rating (1 awful … 4 great, 0 none) to
 * [onRatingChangeListener].
 */
class EmojiRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }

    var onRatingChangeListener: OnRatingChangeListener? = null
    var rating = 0
        private set

    val ivAwful = ImageView(context)
    val ivOkay = ImageView(context)
    val ivGood = ImageView(context)
    val ivGreat = ImageView(context)
    val btnAwful = option(ivAwful, R.string.emoji_rating_awful)
    val btnOkay = option(ivOkay, R.string.emoji_rating_okay)
    val btnGood = option(ivGood, R.string.emoji_rating_good)
    val btnGreat = option(ivGreat, R.string.emoji_rating_great)
    private val buttons = listOf(btnAwful, btnOkay, btnGood, btnGreat)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        btnGreat.setOnClickListener(ClickDispatcher4(this, 22))
        for ((icon, button) in listOf(ivAwful to btnAwful, ivOkay to btnOkay, ivGood to btnGood)) {
            button.setOnClickListener {
                selectOption(icon, button)
                updateRating()
            }
        }
    }

    private fun option(icon: ImageView, word: Int): LinearLayout {
        val button = LinearLayout(context)
        button.orientation = VERTICAL
        button.gravity = Gravity.CENTER
        button.setPadding(16, 16, 16, 16)
        icon.setImageResource(R.drawable.emoji_rating_option)
        button.addView(icon, LayoutParams(96, 96))
        val label = TextView(context)
        label.setText(word)
        button.addView(label)
        addView(button)
        return button
    }

    /** The selected option's rating goes to the listener. */
    fun updateRating() {
        rating = buttons.indexOfFirst { it.isSelected } + 1
        onRatingChangeListener?.onRatingChanged(rating)
    }

    fun onRatingChanged() = updateRating()

    companion object {
        /** Selects [button] (and its [icon]) alone among the bar's options. */
        @JvmStatic
        fun selectOption(icon: ImageView, button: View) {
            val bar = button.parent as? ViewGroup
            if (bar != null) for (i in 0 until bar.childCount) bar.getChildAt(i).isSelected = false
            button.isSelected = true
            icon.isSelected = true
        }

        @JvmStatic
        fun highlightSelection(icon: ImageView, button: View) = selectOption(icon, button)

        @JvmStatic
        fun selectEmoji(icon: ImageView, button: View) = selectOption(icon, button)

        @JvmStatic
        fun markSelected(icon: ImageView, button: View) = selectOption(icon, button)
    }
}
