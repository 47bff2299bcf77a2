/*
 * Routes LiveData emissions and one wheel-selection callback to many different fragments, choosing
 * the behavior by the integer `kind` given at construction and casting `target` to the type that
 * kind expects. Most kinds receive a `Resource`: LOADING shows progress, ERROR hides it and shows
 * the message, and SUCCESS hides it and pushes the data into the fragment. Kinds 0 to 2 step
 * through the fragment's rows using that fragment class's static `selectedRowIndex`, asking for
 * the next row's content whenever a response has no URL. Kind 7 parses an episode label string,
 * kind 9 only reloads, and every other kind builds the video watchlist. `selectIndex` serves a
 * `TimePickerView` target and updates the presenter's minute and the minute wheel.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ixtania.music.data.model.BookmarkCountRespModel
import com.ixtania.music.data.model.LibraryMusicModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.SocialLoginRespModel
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.customspinnerview.PowerSpinnerView
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import app.util2.DateUtils2
import app.util2.EmailLoginCoroutine
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.Resource
import app.tasks.ResultDispatcher
import app.timepicker.TimePickerView
import app.viewmodel.LiveDataFactory
import wheel.WheelAdapter

/**
 * Nothing checks that `kind` and `target` match: a target of the wrong type fails with
 * ClassCastException on the first emission. Kinds 0 through 9 each select one fragment type, and
 * any other value, including negatives, falls to the VideoWatchlistFragment branch.
 */
class ResultObserver(
    val target: Any?,
    val kind: Int
) : Observer<Any?>,
    WheelAdapter.SpinnerItemListener {

    /**
     * LiveData calls this on the main thread with each emitted value. Each branch casts `it` to
     * either `Resource<*>` or `String?`, so a value of another type throws.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 handles playable-content responses for MyMixDetailFragment.
                val fragment = target as MyMixDetailFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        // onDataLoadError is called before the progress bar is hidden. An ERROR
                        // resource must carry a non-null message, because of the `!!` below.
                        fragment.onDataLoadError()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(),
                            fragment.requireView(), true, resource.message!!
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        // A null payload makes SUCCESS do nothing beyond hiding the progress bar.
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            // A null at any step of the safe-call chain gives a null url.
                            // TextUtils.isEmpty treats null and "" alike, so both take the
                            // not-playable branch.
                            val url = playableContentModel.data?.head?.headData?.misc?.url
                            if (!TextUtils.isEmpty(url)) {
                                // Playable content is handed to PlayableContentCoroutine, which is
                                // launched in the fragment's own coroutineScope rather than in a
                                // new scope.
                                fragment.coroutineScope.launch(
                                    block = PlayableContentCoroutine(playableContentModel, fragment)
                                )
                            } else {
                                // The index is a static field shared by every MyMixDetailFragment,
                                // and it is advanced before the bounds check. Example with 3 rows:
                                // at index 1 it becomes 2 and row 2's id is requested; at index 2
                                // it becomes 3, fails the check, and nothing more is requested.
                                // `rows` must be non-null because of `size!!`.
                                MyMixDetailFragment.selectedRowIndex++
                                if (MyMixDetailFragment.selectedRowIndex < fragment.rows?.size!!) {
                                    val id =
                                        fragment.rows?.get(MyMixDetailFragment.selectedRowIndex)?.data?.id
                                    // If the result of this request reaches the observer again
                                    // with no URL, this branch runs once more, so the rows are
                                    // tried in order until one is playable or the list ends.
                                    fragment.setUpPlayableContentListViewModel(id!!)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                // Kind 1 is the MyPlaylistDetailFragment variant. Unlike kind 0, its ERROR branch
                // does not call onDataLoadError.
                val fragment = target as MyPlaylistDetailFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(), fragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            val url = playableContentModel.data?.head?.headData?.misc?.url
                            if (!TextUtils.isEmpty(url)) {
                                // A playable response is shown first, and then the playlist count
                                // is requested again. `playlistId` must be set; when
                                // `playlistViewModel2` is null, the count request is skipped.
                                fragment.setPlayableContentListData(playableContentModel)

                                fragment.playlistViewModel2?.getPlaylistCount(
                                    fragment.requireContext(),
                                    fragment.playlistId!!
                                )
                            } else {
                                // The empty-list guard means a null or empty `rows` only advances
                                // the index and requests nothing.
                                MyPlaylistDetailFragment.selectedRowIndex++
                                if (!fragment.rows.isNullOrEmpty()) {
                                    if (MyPlaylistDetailFragment.selectedRowIndex < fragment.rows?.size!!) {
                                        val contentId =
                                            fragment.rows?.get(MyPlaylistDetailFragment.selectedRowIndex)?.data?.id!!
                                        fragment.setUpPlayableContentListViewModel(contentId)
                                        // The id and title passed here belong to the row that is
                                        // now being tried. The third argument is the head title of
                                        // the response that had no URL. The id and title must be
                                        // non-null.
                                        fragment.onContentNotPlayable(
                                            fragment.rows?.get(MyPlaylistDetailFragment.selectedRowIndex)?.data?.id!!,
                                            fragment.rows?.get(MyPlaylistDetailFragment.selectedRowIndex)?.data?.title!!,
                                            playableContentModel.data.head.headData.title
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                // Kind 2 follows kind 1 but sets no playlist count and has no empty-list guard, so
                // `rows` must be non-null. The title passed to onContentNotPlayable comes from the
                // fragment's `playlistDynamic` head, not from the response.
                val fragment = target as PlaylistDetailFragmentDynamic
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(), fragment.requireView(), true,
                            resource.message!!)
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            val url = playableContentModel.data?.head?.headData?.misc?.url
                            if (!TextUtils.isEmpty(url)) {
                                fragment.setPlayableContentListData(playableContentModel)
                            } else {
                                PlaylistDetailFragmentDynamic.selectedRowIndex++
                                if (PlaylistDetailFragmentDynamic.selectedRowIndex < fragment.rows?.size!!) {
                                    fragment.setUpPlayableContentListViewModel(fragment.rows?.get(PlaylistDetailFragmentDynamic.selectedRowIndex)?.data?.id!!)
                                    fragment.onContentNotPlayable(
                                        fragment.rows?.get(PlaylistDetailFragmentDynamic.selectedRowIndex)?.data?.id!!,
                                        fragment.rows?.get(PlaylistDetailFragmentDynamic.selectedRowIndex)?.data?.title!!,
                                        fragment.playlistDynamic?.data?.head?.data?.title!!
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            3 -> {
                // Kind 3 handles the social-login response for ProfileFragment. The progress view
                // is looked up by id on each status, and the safe calls skip it when the fragment
                // has no view.
                val fragment = target as ProfileFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.view?.findViewById<View>(R.id.progress)?.visibility =
                            View.VISIBLE
                    }
                    Resource.Status.ERROR -> {
                        fragment.view?.findViewById<View>(R.id.progress)?.visibility =
                            View.GONE
                        // Unlike most kinds, a null message does not throw here, because
                        // toString() on null gives the text "null".
                        val messageModel =
                            MessageModel(resource.message.toString(), MessageType.NEUTRAL, true)
                        CommonUtils.showMessageToast(
                            fragment.requireContext(),
                            messageModel,
                            "EnterMobileNumberActivity",
                            "callHELogin"
                        )
                        // ProfileHeLoginEvent runs in a new IO scope that is not tied to the
                        // fragment, so it can keep running after the fragment is gone.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = ProfileHeLoginEvent(resource)
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.view?.findViewById<View>(R.id.progress)?.visibility =
                            View.GONE
                        val socialLoginRespModel = resource.data as SocialLoginRespModel?
                        if (socialLoginRespModel != null) {
                            CommonUtils.logDebugMessage(
                                "TAG",
                                "socialLoginRespObserver:: " + resource.data
                            )
                            // The check is case-insensitive: a `newUser` of "true" or "TRUE" takes
                            // the else branch, while null, "", or "false" takes this one.
                            if (TextUtils.isEmpty(socialLoginRespModel.result?.data?.newUser) ||
                                !socialLoginRespModel.result?.data!!.newUser!!.contains("true",true)
                            ) {
                                CoroutineScope(Dispatchers.IO).launch(
                                    block = TruecallerLoginContinuation()
                                )
                            } else {
                                // New users take this branch instead of the continuation above.
                                js.e_2.b(CoroutineScope(Dispatchers.IO), null,
                                    EmailLoginCoroutine(
                                        "trueCallerJson",true, null
                                    ), 3
                                )
                            }
                            // Both branches continue here. The coroutines above run on IO
                            // alongside these calls, so no order between them is guaranteed. The
                            // fragment itself is set as the click listener for `llUser`.
                            fragment.onSocialLoginSuccess()
                            fragment.setUpViewModel()

                            fragment.view?.findViewById<LinearLayoutCompat>(R.id.llUser)
                                ?.setOnClickListener(fragment)
                        }
                    }
                    else -> {}
                }
            }
            4 -> {
                // Kind 4 loads the product list for RedeemCoinFragment. On ERROR, the product
                // section is also hidden.
                val fragment = target as RedeemCoinFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.onDataLoadError()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(), fragment.requireView(), true,
                            resource.message!!
                        )

                        fragment.setProductsVisible(false)
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        // A null model, null products, or an empty product list all hide the
                        // product section. A non-empty list is logged as JSON through Gson and
                        // then passed on.
                        val productRespModel = resource.data as ProductRespModel?
                        if (productRespModel?.products != null && productRespModel.products!!
                                .isNotEmpty()
                        ) {
                            CommonUtils.logDebugMessage(
                                "aohgahl",
                                "\nReddemFragment " + Gson().toJson(productRespModel) + "\n"
                            )
                            fragment.setProductData(productRespModel)
                        } else {
                            fragment.setProductsVisible(false)
                        }
                    }
                    else -> {}
                }
            }
            5 -> {
                // Kind 5 handles the mood radio list for SearchAllFragment.
                val fragment = target as SearchAllFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(), fragment.requireView(), true,
                            resource.message!!
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val moodRadioList = resource.data as MoodRadioListRespModel?
                        if (moodRadioList != null) {
                            // The list is stored even when it is empty. Only a non-empty list
                            // triggers a URL request, and only for the first item, whose id must
                            // be non-null.
                            fragment.moodRadioList = moodRadioList

                            if (moodRadioList.size > 0) {
                                val contentId = moodRadioList[0].data?.id
                                fragment.getPlayableContentUrl(contentId!!)
                            }
                        }
                    }
                    else -> {}
                }
            }
            6 -> {
                // Kind 6 follows kind 0 for SongDetailFragment, but it does not step to another
                // row. A response without a URL only hides the progress bar.
                val fragment = target as SongDetailFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.onDataLoadError()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(),
                            fragment.requireView(), true, resource.message!!
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val playableContentModel = resource.data as PlayableContentModel?
                        if (playableContentModel != null) {
                            val url = playableContentModel.data?.head?.headData?.misc?.url
                            if (!TextUtils.isEmpty(url)) {
                                fragment.coroutineScope.launch(
                                    block = SongRecommendedPlayableContentCoroutine(
                                        playableContentModel,
                                        fragment
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            7 -> {
                // Kind 7 receives an episode label string instead of a Resource. A null or empty
                // label changes nothing.
                val fragment = target as TvShowDetailsFragment
                val selectedEpisodeStr = it as String?

                if (selectedEpisodeStr != null && selectedEpisodeStr.isNotEmpty()) {

                    // The episode string is parsed around the last uppercase "S" and the
                    // following "EP". Example: "Title. S2 EP05" becomes "Title• S2 EP05".
                    // Taking the text after the last "S" gives "2 EP05", and splitting that on
                    // "EP" gives ["2 ", "05"]. So `seasonText` is "2" and `seasonIndex` starts at
                    // 1.
                    val selectedEpisode = selectedEpisodeStr.replace(".", "\u2022", false)
                    // Splitting requires an "EP" after the last "S"; without one, `temp` has a
                    // single element and reading `temp[1]` below throws.
                    val temp = selectedEpisode.substringAfterLast("S").split("EP")
                    // Spaces and bullets are removed before parsing. A season text that is not a
                    // number makes toInt throw NumberFormatException. The parsed value minus one
                    // is only a first guess that the loop below can replace.
                    fragment.seasonText = temp[0].replace(" ", "", false).replace("\u2022", "", false)
                    fragment.seasonIndex = fragment.seasonText!!.toInt() - 1
                    // The first body row must be a PlaylistModel.Data.Body.Row, and the playlist
                    // must be loaded; its seasons drive the tab lookup.
                    val rowItems = (fragment.playlist!!.data.body.rows[0] as PlaylistModel.Data.Body.Row).seasons

                    // The key is the text before the first bullet, that is, before the first "."
                    // of the original label. Example: "Title. S2 EP05" gives "Title".
                    val play_key = selectedEpisode.split("\u2022")[0]
                    // When there are several seasons, each season's tracks are scanned, and
                    // seasonIndex becomes the last season k that has a track whose subtitle
                    // contains the key (case-sensitive). A match overrides the parsed number, and
                    // no match keeps it. With one season or none, the index is forced to 0.
                    if (rowItems.size > 1)
                    {
                        for (k in 0 until rowItems.size)
                        {
                            for (j in rowItems[k].data.misc.tracks)
                            {
                                if (j.data.subTitle?.contains(play_key, false) == true)
                                {
                                    fragment.seasonIndex = k
                                }
                            }
                        }


                    } else {
                        fragment.seasonIndex = 0
                    }
                    // getTabAt returns null for an index out of range, and the safe call then
                    // skips the selection.
                    fragment.view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(fragment.seasonIndex)?.select()

                    // Example: "05" stays "05" after removing spaces and bullets, trimStart('0')
                    // gives "5", and the index is 4. A value of only zeros trims to "" and makes
                    // toInt throw.
                    fragment.episodeIndex =
                        temp[1].replace(" ", "", false).replace("\u2022", "", false).trimStart('0')
                            .toInt() - 1
                    // The label is stored as received, with its original dots and no bullets.
                    fragment.selectedUrl = selectedEpisodeStr
                    // The button text is the download string followed by the first body item's
                    // remark, with its dots shown as bullets.
                    fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitle)
                        .setText(fragment.getString(R.string.download_str_9) + " " + fragment.bodyItems?.get(
                            0
                        )?.remark?.replace(".", "\u2022", false))
                    ViewUtils.hide(fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDetailBtnIcon))
                    ViewUtils.hide(fragment.requireView().findViewById<FontAwesomeImageView>(R.id.ivDetailBtnIconActionBar))
                    // The width is changed on the existing params object and then the object is
                    // assigned back, because assigning layoutParams is what makes the view lay
                    // itself out again.
                    val params: ViewGroup.LayoutParams = fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llToolbar).layoutParams
                    params.width = fragment.resources.getDimensionPixelSize(R.dimen.dimen_190)
                    fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llToolbar).layoutParams = params

                    // The action-bar title gets the same text as the main button title.
                    fragment.requireView().findViewById<TextView>(R.id.tvDetailBtnTitleActionBar)
                        .setText(
                            fragment.getString(R.string.download_str_9) + " " + fragment.bodyItems?.get(0)?.remark?.replace(
                                ".",
                                "\u2022",
                                false
                            )
                        )
                }
            }
            8 -> {
                // Kind 8 fills the edit-profile form for UserProfileEditProfileFragment.
                val fragment = target as UserProfileEditProfileFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.onDataLoadError()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(),
                            fragment.requireView(), true, resource.message!!
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val userProfileModel = resource.data as UserProfileModel?
                        if (userProfileModel != null) {
                            // The profile is saved even when the status is not 200. The form is
                            // filled only for status 200 with at least one result, and only the
                            // first user is used.
                            CommonUtils.saveUserProfile(userProfileModel)
                            if (userProfileModel.statusCode == 200 && userProfileModel.result != null && userProfileModel.result!!.size > 0) {
                                val user = userProfileModel.result!![0]

                                if (!TextUtils.isEmpty(user?.handleName)) {
                                    fragment.requireView().findViewById<EditText>(R.id.edtUsername).setText(user?.handleName)

                                } else {
                                    fragment.requireView().findViewById<EditText>(R.id.edtUsername).setText("")

                                }
                                // profileImage is preferred over alternateProfileImage. When both
                                // are empty, no load is started and the image view keeps what it
                                // had.
                                run {

                                    if (!TextUtils.isEmpty(user?.profileImage)) {
                                        ImageLoaderUtils.loadImage(
                                            R.drawable.ic_no_user_img,
                                            fragment.requireContext(),
                                            fragment.requireView().findViewById<ShapeableImageView>(
                                                R.id.ivUserImg),
                                            user?.profileImage!!
                                        )
                                    } else if (!TextUtils.isEmpty(user?.alternateProfileImage)) {
                                        ImageLoaderUtils.loadImage(
                                            R.drawable.ic_no_user_img,
                                            fragment.requireContext(),
                                            fragment.requireView().findViewById<ShapeableImageView>(
                                                R.id.ivUserImg),
                                            user?.alternateProfileImage!!
                                        )
                                    }
                                }
                                // Example: firstName "Ann" and lastName " Lee " give "Ann " +
                                // "Lee" = "Ann Lee". Only a first name leaves a trailing space, as
                                // in "Ann ", and only a last name gives "Lee".
                                var fullName = ""
                                if (!TextUtils.isEmpty(user?.firstName)) fullName =
                                    (fullName + user?.firstName).toString() + " "
                                if (!TextUtils.isEmpty(user?.lastName)) fullName =
                                    fullName + user?.lastName?.trim()

                                // This lookup is null-safe, unlike the other views here. The name
                                // field falls back to the handle name and then to empty text.
                                val etName: EditText? = fragment.view?.findViewById(R.id.etName)


                                if (!TextUtils.isEmpty(fullName)) {
                                    etName?.setText(fullName);
                                } else if (!TextUtils.isEmpty(user?.handleName)) etName?.setText(user?.handleName) else etName?.setText("");



                                // When an email is present, it is shown and kept in `userEmail`,
                                // and its edit icon is hidden. When it is absent, the field is
                                // cleared and the edit icon is shown.
                                if (!TextUtils.isEmpty(user?.email)) {
                                    fragment.requireView().findViewById<EditText>(R.id.edtUserEmail).setText(user?.email)
                                    fragment.userEmail = user?.email.toString()
                                    fragment.requireView().findViewById<ImageView>(R.id.ivUserEmailEdit).visibility = View.GONE
                                } else {
                                    fragment.requireView().findViewById<EditText>(R.id.edtUserEmail).setText("")

                                    fragment.requireView().findViewById<ImageView>(R.id.ivUserEmailEdit).visibility = View.VISIBLE
                                }

                                // When a phone number is present, it is shown and kept in
                                // `userPhone`. The edit icon and country-code views are hidden,
                                // and the left padding becomes dimen_22. substring(0,2) requires
                                // the number to have at least two characters.
                                if (!TextUtils.isEmpty(user?.phone)) {
                                    fragment.requireView().findViewById<EditText>(R.id.edtUserMobile).setText(user?.phone)
                                    fragment.userPhone = user?.phone.toString()
                                    val test = fragment.userPhone.substring(0,2)
                                    fragment.requireView().findViewById<ImageView>(R.id.ivUserMobileEdit).visibility = View.GONE
                                    fragment.requireView().findViewById<EditText>(R.id.etCountryCode).visibility = View.GONE
                                    fragment.requireView().findViewById<CardView>(R.id.cardCountryCode).visibility = View.GONE
                                    fragment.requireView().findViewById<EditText>(R.id.edtUserMobile).setPadding(fragment.requireContext().resources.getDimensionPixelSize(R.dimen.dimen_22), 0, 0, 0)


                                } else {
                                    // With no phone number, the form prepares country-code entry.
                                    // The LiveDataFactory ViewModel is stored on the fragment.
                                    // When online, the factory's static LiveData is observed
                                    // through a ResultDispatcher; when offline, a negative toast
                                    // is shown instead.
                                    fragment.liveDataFactory =
                                        ViewModelProvider(fragment).get(LiveDataFactory::class.java)
                                    if(ConnectionUtil(fragment.requireContext()).isConnected) {
                                        if (fragment.liveDataFactory != null) {
                                            LiveDataFactory.getLiveData(fragment.requireContext())?.observe(fragment, ResultDispatcher(fragment,27))
                                        }
                                    } else {
                                        val msg = MessageModel(
                                            fragment.getString(R.string.toast_message_5),
                                            fragment.getString(R.string.toast_message_5),
                                            MessageType.NEGATIVE, true
                                        )
                                        CommonUtils.showMessageToast(
                                            fragment.requireContext(),
                                            msg, "EnterMobileNumberActivity", "setUpCountryData"
                                        )
                                    }

                                    // Progress is shown only when the request above was made.
                                    if (ConnectionUtil(fragment.requireContext()).isConnected) fragment.setProgressBarVisible(true)
                                    // The phone field is cleared, the country-code views are
                                    // shown, and the left padding becomes dimen_5 to make room for
                                    // the country code.
                                    fragment.requireView().findViewById<EditText>(R.id.edtUserMobile).setText("")
                                    fragment.requireView().findViewById<ImageView>(R.id.ivUserMobileEdit).visibility = View.VISIBLE
                                    fragment.requireView().findViewById<EditText>(R.id.etCountryCode).visibility = View.VISIBLE
                                    fragment.requireView().findViewById<CardView>(R.id.cardCountryCode).visibility = View.VISIBLE
                                    fragment.requireView().findViewById<EditText>(R.id.edtUserMobile).setPadding(fragment.requireContext().resources.getDimensionPixelSize(R.dimen.dimen_5), 0, 0, 0)
                                }

                                // "M", "F" and "U", in any case, map to entries 0, 1 and 2 of
                                // R.array.Gender, which must have at least three items. An empty
                                // or unknown value shows the literal placeholder text.
                                val array_gender: Array<out String> = fragment.resources.getStringArray(R.array.Gender)
                                val gender = user?.gender
                                val spGender = fragment.requireView().findViewById<PowerSpinnerView>(R.id.spGender)
                                if (TextUtils.isEmpty(gender)) {
                                    spGender.setText("Select gender")
                                } else if (gender.equals("M", ignoreCase = true)) {
                                    spGender.setText(array_gender[0])
                                } else if (gender.equals("F", ignoreCase = true)) {
                                    spGender.setText(array_gender[1])
                                } else if (gender.equals("U", ignoreCase = true)) {
                                    spGender.setText(array_gender[2])
                                } else {
                                    spGender.setText("Select gender")
                                }

                                // A new spinner listener is attached on each successful load.
                                spGender.setOnSpinnerItemSelectedListener(ObserverDispatcher(fragment, 4))

                                // A dob containing "T" is parsed as a timestamp with milliseconds
                                // and a literal Z; otherwise it is parsed as a plain date. Both
                                // are written as yyyy-MM-dd, so "1990-05-01T00:00:00.000Z" becomes
                                // "1990-05-01". The formatted result must be non-null.
                                if (!TextUtils.isEmpty(user?.dob)) {
                                    val formateDate =
                                        if (user?.dob!!.contains("T")) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd"
                                    val myData = DateUtils2.formatDate(
                                        formateDate,
                                        "yyyy-MM-dd",
                                        user?.dob
                                    )!!
                                    fragment.requireView().findViewById<TextView>(R.id.text_date).setText(myData)
                                } else fragment.requireView().findViewById<TextView>(R.id.text_date).setText("")

                                // Moves the cursor to the end of the name. Here the name view must
                                // exist, even though the earlier access was null-safe.
                                etName!!.setSelection(etName.text.toString().length)

                            }
                        }
                    }
                    else -> {}
                }
            }
            9 -> {
                // Kind 9 does not use the content of the emitted value; it only runs
                // setUpViewModel again. A non-null value that is not a String still makes the cast
                // throw.
                val fragment = target as VideoMainTabFragment
                val it1 = it as String?
                fragment.setUpViewModel()
            }
            else -> {
                // Every other kind builds the video watchlist summary for VideoWatchlistFragment
                // from bookmark counts.
                val fragment = target as VideoWatchlistFragment
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        fragment.setProgressBarVisible(true)
                    }
                    Resource.Status.ERROR -> {
                        fragment.onDataLoadError()
                        fragment.setProgressBarVisible(false)
                        SnackbarHelper.show(
                            fragment.requireContext(),
                            fragment.requireView(), true, resource.message!!
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.setProgressBarVisible(false)
                        val bookmarkCountRespModel = resource.data as BookmarkCountRespModel?
                        if (bookmarkCountRespModel != null) {
                            // The whole build runs inside a try whose catch discards any
                            // exception. A failure partway through leaves the list and views as
                            // they were at that point.
                            try {
                                val titles = arrayOf(
                                    fragment.getString(R.string.download_str_18),
                                    fragment.getString(R.string.download_str_19),
                                    fragment.getString(R.string.library_video_str_6),
                                    fragment.getString(R.string.shorts_str_2)
                                )
                                // A new empty list is created on each SUCCESS, so the size checks
                                // below see only entries added in this pass. Each positive count
                                // appends one entry, in the order movie, clip, TV show, shorts.
                                // Example: movie 0, clip 3, TV show 0, shorts 2 gives two entries,
                                // clip then shorts.
                                fragment.musicPlayList = ArrayList()
                                var movie_count = 0
                                var clip_count = 0
                                var tvshow_Count = 0
                                var shorts_Count = 0

                                // Types 4, 93 and 119 each overwrite their count, so two type-4
                                // entries with counts 2 and 5 leave 5. The clip types add up
                                // instead, so type 96 with 2 and type 98 with 3 give 5. Other
                                // types are ignored.
                                if (bookmarkCountRespModel.data != null && bookmarkCountRespModel.data!!.size > 0) {
                                    for (dexternal in bookmarkCountRespModel.data!!) {
                                        // Types 96, 97 and 98 are all counted as clips
                                        if (dexternal.type == 4) {
                                            movie_count = dexternal.count
                                        } else if (dexternal.type == 93) {
                                            tvshow_Count = dexternal.count
                                        } else if (dexternal.type == 96 || dexternal.type == 97 || dexternal.type == 98) {
                                            clip_count += dexternal.count
                                        } else if (dexternal.type == 119) {
                                            shorts_Count = dexternal.count
                                        }
                                    }
                                }
                                if (movie_count > 0) {
                                    // The subtitle is the count, a space, and the label; for
                                    // example, 3 becomes "3 " followed by the string.
                                    val subtitle =
                                        movie_count.toString() + " " + fragment.getString(R.string.library_video_str_4)
                                    if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 0) {
                                        fragment.musicPlayList!![0].subTitle = subtitle
                                    } else {
                                        // The first argument is a string id built by
                                        // concatenation, here "101". The clip, TV show, and shorts
                                        // entries use "102", "104", and "119".
                                        val libraryMusicModel = LibraryMusicModel(
                                            "" + 101,
                                            fragment.getString(R.string.library_video_str_4),
                                            subtitle,
                                            "",""
                                        )
                                        fragment.musicPlayList!!.add(libraryMusicModel)
                                    }
                                } else if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 0) fragment.musicPlayList!!.removeAt(
                                    0
                                )

                                if (clip_count > 0) {
                                    val subtitle =
                                        clip_count.toString() + " " + fragment.getString(R.string.library_video_str_5)
                                    if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 1) {
                                        fragment.musicPlayList!![1].subTitle = subtitle
                                    } else {
                                        val libraryMusicModel = LibraryMusicModel(
                                            "" + 102,
                                            fragment.getString(R.string.library_video_str_5),
                                            subtitle,
                                            "",""
                                        )
                                        fragment.musicPlayList!!.add(libraryMusicModel)
                                    }
                                } else if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 1) fragment.musicPlayList!!.removeAt(
                                    1
                                )

                                if (tvshow_Count > 0) {
                                    val subtitle =
                                        tvshow_Count.toString() + " " + fragment.getString(R.string.library_video_str_6)
                                    if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 2) {
                                        fragment.musicPlayList!![2].subTitle = subtitle
                                    } else {
                                        val libraryMusicModel = LibraryMusicModel(
                                            "" + 104,
                                            fragment.getString(R.string.library_video_str_6),
                                            subtitle,
                                            "",""
                                        )
                                        fragment.musicPlayList!!.add(libraryMusicModel)
                                    }
                                } else if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 2) fragment.musicPlayList!!.removeAt(
                                    2
                                )

                                if (shorts_Count > 0) {
                                    val subtitle =
                                        shorts_Count.toString() + " " + fragment.getString(R.string.shorts_str_2)
                                    if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 3) {
                                        fragment.musicPlayList!![3].subTitle = subtitle
                                    } else {
                                        val libraryMusicModel = LibraryMusicModel(
                                            "" + 119,
                                            fragment.getString(R.string.shorts_str_2),
                                            subtitle,
                                            "",""
                                        )
                                        fragment.musicPlayList!!.add(libraryMusicModel)
                                    }
                                } else if (!fragment.musicPlayList.isNullOrEmpty() && fragment.musicPlayList!!.size > 3) fragment.musicPlayList!!.removeAt(
                                    3
                                )
                                // A non-empty list hides the explore view and shows the watchlist.
                                // The adapter's items and filteredItems are set to the same list
                                // instance and then refreshed. An empty list shows the explore
                                // view instead.
                                if (!fragment.musicPlayList.isNullOrEmpty()) {
                                    ViewUtils.hide(fragment.requireView().findViewById<ConstraintLayout>(R.id.clExplore))
                                    ViewUtils.show(fragment.requireView().findViewById<ConstraintLayout>(R.id.clWhatchlist))
                                    fragment.musicLibarayAdapter.items = fragment.musicPlayList!!
                                    fragment.musicLibarayAdapter.filteredItems = fragment.musicPlayList!!
                                    fragment.musicLibarayAdapter.notifyDataSetChanged()
                                } else {
                                    ViewUtils.show(fragment.requireView().findViewById<ConstraintLayout>(R.id.clExplore))
                                    ViewUtils.hide(fragment.requireView().findViewById<ConstraintLayout>(R.id.clWhatchlist))
                                }
                            } catch (e: Exception) { }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Wheel-selection callback. `target` must be a TimePickerView, and the label is not used.
     */
    override fun selectIndex(index: Int, label: String) {
        val presenter = (target as TimePickerView).presenter

        // Indexes above 59 are clamped to 59
        var selectIndex = index
        // Example: index 72 becomes 59. Negative indexes are not changed here.
        if (selectIndex > 59) {
            selectIndex = 59
        }

        // The presenter's minute is set first, and only then is the wheel aligned to it.
        presenter.minute = selectIndex

        val pickerView = presenter.view as TimePickerView
        // The wheel's view is taken from the presenter, and its selection is moved only when it
        // differs, so an index the wheel already shows does not cause another setSelection call.
        if (pickerView.minuteWheel.selectedIndex != selectIndex) {
            pickerView.minuteWheel.setSelection(selectIndex)
        }
    }
}
