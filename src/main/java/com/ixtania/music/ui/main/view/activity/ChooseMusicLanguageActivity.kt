package com.ixtania.music.ui.main.view.activity

import adapters.MusicLanguageAdapter
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.repository.LanguageViewModel
import app.repository.VideoLanguageCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.util2.toPrefString
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The music (extra "languageType" 1, the default) or video (2) language choice: on a new user's
 * first start (onboarding, then sign-in follows) and from settings ("isResultRequired": the
 * choice is kept and the screen returns RESULT_OK). Several languages may be chosen; the ones
 * stored before are marked.
 */
class ChooseMusicLanguageActivity : AppCompatActivity() {

    var languageType = 1
    var isResultRequired = false

    /** The chosen codes and titles, in step (MusicLanguageSelectedHandler keeps them). */
    val selectedCodes = ArrayList<String>()
    val selectedTitles = ArrayList<String>()
    val languageIds: ArrayList<String> get() = selectedCodes
    val languageNames: ArrayList<String> get() = selectedTitles
    val selectedLanguages: ArrayList<String> get() = selectedTitles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_music_language)
        languageType = intent.getIntExtra("languageType", 1)
        isResultRequired = intent.getBooleanExtra("isResultRequired", false)
        findViewById<RecyclerView>(R.id.rvLanguage).layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.btnSave).setOnClickListener(SaveLanguageClickListener(this))
        loadLanguages()
    }

    private fun loadLanguages() {
        val repository = LanguageViewModel()
        repository.languageSelection.observe(this) { onLanguages(it) }
        val url = if (languageType == 2) AppConstants.videoLanguageUrl else AppConstants.languageUrl
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        ApiClient.getInstance(this)?.fetchFilteredUrl(url, JSONObject(), VideoLanguageCallback(repository, DateUtils2.now(), this, url))
    }

    private fun onLanguages(resource: Resource<MusicLanguageSelectionModel>) {
        if (resource.status == ResourceStatus.LOADING) return
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val items = resource.data?.data?.body?.rows?.firstOrNull()?.items?.filterNotNull() ?: return
        val prefs = SharedPrefHelper.getInstance()
        val stored = (if (languageType == 2) prefs.getVideoLanguageIds() else prefs.getMusicLanguageIds()) ?: ""
        for (item in items) {
            if (item.code != null && stored.split(",").contains(item.code)) {
                item.selected = true
                selectedCodes.add(item.code!!)
                selectedTitles.add(item.title ?: "")
            }
        }
        val adapter = MusicLanguageAdapter(items)
        adapter.onItemClick = MusicLanguageSelectedHandler(this, adapter)
        findViewById<RecyclerView>(R.id.rvLanguage).adapter = adapter
    }

    /** From settings: the chosen languages become the user's language preference, and are reported. */
    suspend fun updateLanguagePreferences() {
        val prefs = SharedPrefHelper.getInstance()
        if (languageType == 2) {
            prefs.setVideoLanguagePreference(languageIds.toPrefString())
            prefs.setVideoLanguagePreferenceTitle(languageNames.toPrefString())
        } else {
            prefs.setMusicLanguagePreference(languageIds.toPrefString())
            prefs.setMusicLanguagePreferenceTitle(languageNames.toPrefString())
        }
        SaveLanguageDataCoroutine(this).saveLanguageData()
    }

    /** Closes the screen once the result is set (SaveLanguageCoroutine). */
    suspend fun finishWithLanguageResult() {
        SaveLanguageCoroutine(this).run()
    }
}
