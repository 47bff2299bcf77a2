/*
 * Reacts to a tap on a language in the choose-language screen. It records the tapped item on the
 * activity, then picks the heading, subheading and next-button texts for that language code from
 * the activity's loaded language response. It writes those texts into the screen's views and sets
 * the button icon according to edit mode. Finally it marks the matching adapter rows as selected.
 * The handler is a function object, so it can be passed wherever a (LangItem) -> Unit click
 * callback is expected, and it overwrites the activity's selectedItem, localeName and
 * languageTitle on every tap.
 */
package com.ixtania.music.ui.main.view.activity

import app.ui.adapter.LanguageAdapter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import app.home.model.LangItem

class LanguageSelectedHandler(
    private val languageActivity: ChooseLanguageActivity,
    private val languageItems:LanguageAdapter):(LangItem) -> Unit {
    /**
     * Items with a null code are ignored entirely, so neither the activity nor the screen changes.
     */
    override fun invoke(movieTitle: LangItem) {
        CommonUtils.logDebugMessage(">>>>>>>>>", movieTitle.code.toString())
        if (movieTitle.code != null) {
            languageActivity.selectedItem = movieTitle
            languageActivity.localeName = movieTitle.code.toString()
            // The title is force-unwrapped, so an item that has a code but no title throws here
            // after selectedItem and localeName are already updated.
            languageActivity.languageTitle = movieTitle.title!!
            Log.d("TAG", "languageData " + languageActivity.localeName)
            // Each of these is null when the language response or its transliteration block has
            // not been loaded.
            val heading = languageActivity.languageResponse?.data?.body?.transliteration?.heading
            val subHeading = languageActivity.languageResponse?.data?.body?.transliteration?.subheading
            val nextBtn = languageActivity.languageResponse?.data?.body?.transliteration?.nextTitles

            var headingText = ""
            var subHeadingText = ""
            var btnText = ""
            // For example, a localeName of "ta" takes heading.ta, subheading.tamil and
            // nextTitles.tamil, while a code outside these ten cases leaves all three texts as
            // empty strings.
            when(languageActivity.localeName){
                "en"->{
                    headingText = heading?.en.toString()
                    subHeadingText = subHeading?.english.toString()
                    btnText = nextBtn?.english.toString()
                }
                "ml"->{
                    headingText = heading?.ml.toString()
                    subHeadingText = subHeading?.malayalam.toString()
                    btnText = nextBtn?.malayalam.toString()
                }
                "bn"->{
                    headingText = heading?.bn.toString()
                    subHeadingText = subHeading?.bengali.toString()
                    btnText = nextBtn?.bengali.toString()
                }
                "ta"->{
                    headingText = heading?.ta.toString()
                    subHeadingText = subHeading?.tamil.toString()
                    btnText = nextBtn?.tamil.toString()
                }
                "te"->{
                    headingText = heading?.te.toString()
                    subHeadingText = subHeading?.telugu.toString()
                    btnText = nextBtn?.telugu.toString()
                }
                "gu"->{
                    headingText = heading?.gu.toString()
                    subHeadingText = subHeading?.gujarati.toString()
                    btnText = nextBtn?.gujarati.toString()
                }
                "mr"->{
                    headingText = heading?.mr.toString()
                    subHeadingText = subHeading?.marathi.toString()
                    btnText = nextBtn?.marathi.toString()
                }
                "kn"->{
                    headingText = heading?.kn.toString()
                    subHeadingText = subHeading?.kannada.toString()
                    btnText = nextBtn?.kannada.toString()
                }
                "pa"->{
                    headingText = heading?.pa.toString()
                    subHeadingText = subHeading?.punjabi.toString()
                    btnText = nextBtn?.punjabi.toString()
                }
                "hi"->{
                    headingText = heading?.hi.toString()
                    subHeadingText = subHeading?.hindi.toString()
                    btnText = nextBtn?.hindi.toString()
                }
            }

            languageActivity.findViewById<TextView>(R.id.tv_select_language).text = headingText
            languageActivity.findViewById<TextView>(R.id.tv_sub_title).text = subHeadingText
            // In edit mode the button ignores the translated text and shows a fixed string
            // resource with the save icon. Otherwise it shows the translated next text with the
            // next icon.
            if (languageActivity.isEditMode) {
                languageActivity.findViewById<TextView>(R.id.tv_next).text = languageActivity.getString(R.string.profile_str_43)
                // The safe call skips the icon when this layout has no view with that id.
                languageActivity.findViewById<FontAwesomeImageView>(R.id.ivNextBtnIcon)?.setImageDrawable(
                    CommonUtils.createGradientHolder(languageActivity, R.string.icon_save, R.color.colorWhite)
                )
            } else {
                languageActivity.findViewById<TextView>(R.id.tv_next).text = btnText
                languageActivity.findViewById<FontAwesomeImageView>(R.id.ivNextBtnIcon)?.setImageDrawable(
                    CommonUtils.createGradientHolder(languageActivity, R.string.icon_next, R.color.colorWhite)
                )

            }
            // Rows whose code equals the new localeName become selected and all other rows are
            // cleared, which keeps the list's marks in step with the activity's selection.
            for (item in languageItems.listOfLanguage) {
                item.isSelected = item.code.equals(languageActivity.localeName)
                // The refresh is posted to the main looper, so it runs after this callback
                // returns; one post is queued per list item.
                Handler(Looper.getMainLooper()).post {
                    languageItems.notifyDataSetChanged()
                }
            }

        }
    }

}
