/*
 * Switches a MovieV1Fragment's play button into its ready state from a coroutine body. It hides
 * the content progress bar and shows the button titles and icons in both the detail area and the
 * action bar. It sets both titles to the same string and both icons to a white play glyph, then
 * reveals the containers and sets the fragment as click listener on both play rows. create copies
 * the fragment into a new instance, and invoke runs it once, returning Unit without suspending.
 * The fragment must still have a view when this runs, because most steps use requireView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.MovieV1Fragment${'$'}setSuccessButtonDesign${'$'}1", f = "MovieV1Fragment.kt", l = [], m = "invokeSuspend")
class SuccessButtonDesignLambda(
    private val fragment: MovieV1Fragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (this.create(p1, p2) as SuccessButtonDesignLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuccessButtonDesignLambda(fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before any view is touched.
        result.throwOnFailure()
        // If the view is gone, this safe call is skipped and the first requireView below throws
        // IllegalStateException.
        fragment.view?.findViewById<ProgressBar>(R.id.contentStatusProgress)?.visibility =
            View.GONE
        fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitle).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitleActionBar).visibility =
            View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitle).text =
            fragment.getString(R.string.movie_str_7)
        fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitleActionBar).text =
            fragment.getString(R.string.movie_str_7)
        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDetailBtnIcon).visibility =
            View.VISIBLE
        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDetailBtnIconActionBar).visibility =
            View.VISIBLE
        // Each icon gets its own drawable from a separate createGradientHolder call with the same
        // glyph and color.
        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDetailBtnIcon)
            .setImageDrawable(
                CommonUtils.createGradientHolder(
                    fragment.requireContext(),
                    R.string.icon_play_2,
                    R.color.colorWhite
                )
            )
        fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDetailBtnIconActionBar)
            .setImageDrawable(
                CommonUtils.createGradientHolder(
                    fragment.requireContext(),
                    R.string.icon_play_2,
                    R.color.colorWhite
                )
            )
        // Showing the detail container and the action-bar row makes the title and icon set above
        // visible in both places.
        fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llDetails3).visibility =
            View.VISIBLE
        fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlayMovieActionBar).visibility =
            View.VISIBLE
        // Both play rows share the fragment as their listener, so a single onClick receives taps
        // from either row.
        fragment.view?.findViewById<LinearLayoutCompat>(R.id.llPlayMovie)
            ?.setOnClickListener(fragment)
        fragment.view?.findViewById<LinearLayoutCompat>(R.id.llPlayMovieActionBar)
            ?.setOnClickListener(fragment)
        return Unit
    }
}
