package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import app.home.model.LangItem
import app.home.model.LangRespModel
import app.repository.ItemViewModel
import app.repository.getLanguageDataJob
import app.state.ResourceStatus
import app.ui.adapter.LanguageAdapter
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The app language choice (extra "action": what the sign-in was for; "isEditMode": opened to
 * change a language already chosen): the languages of the backend's list, the current one
 * selected; a picked one relabels the screen in its language (LanguageSelectedHandler), and the
 * button keeps it as the app's language.
 */
class ChooseLanguageActivity : AppCompatActivity() {

    var action = ""
    var isEditMode = false
    var languageResponse: LangRespModel? = null
    var selectedItem: LangItem? = null
    var localeName = ""
    var languageTitle = ""

    private lateinit var languageAdapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_language)
        action = intent.getStringExtra("action") ?: ""
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        localeName = SharedPrefHelper.getInstance().getLanguage()
        languageAdapter = LanguageAdapter(this)
        languageAdapter.onLanguageSelected = LanguageSelectedHandler(this, languageAdapter)
        findViewById<RecyclerView>(R.id.rvLanguage).apply {
            layoutManager = GridLayoutManager(this@ChooseLanguageActivity, 2)
            adapter = languageAdapter
        }
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.llNext).setOnClickListener { saveLanguage() }
        val repository = ItemViewModel()
        repository.items.observe(this, Observer { response ->
            if (response.status == ResourceStatus.SUCCESS) showLanguages(response.data)
        })
        lifecycleScope.launch { getLanguageDataJob(repository, this@ChooseLanguageActivity) }
    }

    /** The list's languages, the app's current one picked. */
    private fun showLanguages(response: LangRespModel?) {
        languageResponse = response
        val items = response?.data?.body?.rows?.firstOrNull()?.items?.filterNotNull() ?: emptyList()
        languageAdapter.listOfLanguage = ArrayList(items)
        languageAdapter.notifyDataSetChanged()
        items.firstOrNull { it.code == localeName }?.let { languageAdapter.onLanguageSelected?.invoke(it) }
    }

    /** The picked language becomes the app's; the screens take it when they are made again. */
    private fun saveLanguage() {
        val item = selectedItem ?: return
        CommonUtils.logDebugMessage("ChooseLanguageActivity", "app language ${item.code} ($languageTitle)")
        SharedPrefHelper.getInstance().setLanguage(localeName)
        BaseActivity.isAppLanguageChanged = true
        setResult(RESULT_OK)
        finish()
    }
}
