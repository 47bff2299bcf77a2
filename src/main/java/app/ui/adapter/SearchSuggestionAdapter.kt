/*
 * Shows search suggestion rows and turns a tap on one into a search in the SearchAllTabFragment it
 * is given. Binding places each SuggestionTextModel's search text in the title and its suggestion
 * text in the subtitle. A tap hides the suggestion list, shows the tabs and pager, and hides the
 * keyboard. It then copies the tapped suggestion into et_Search and reschedules the fragment's
 * delayed refresh. The click handler works through the fragment's views by id and through its
 * fields, such as refreshHandler, refreshRunnable, suggestionList, searchKeyword and searchType,
 * so the fragment must still have a view when a row is tapped.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.data.model.SuggestionTextModel
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class SearchSuggestionAdapter(private val mList: ArrayList<SuggestionTextModel>, private val searchItem: SearchAllTabFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.search_suggestion_list_item, parent, false)
        return SuggestionViewHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SuggestionViewHolder
        // The title and subtitle both come from mList at the bound position.
        viewHolder.title.text = mList[position].search
        viewHolder.subtitle.text = mList[position].suggestion
        CommonUtils.logDebugMessage("TAG", viewHolder.position.toString())
    }


    override fun getItemCount(): Int {
        return mList.size
    }


    inner class SuggestionViewHolder(ItemView: View) :
        RecyclerView.ViewHolder(ItemView), View.OnClickListener {
        val title: TextView = itemView.findViewById(R.id.tvSearchItem)
        val subtitle: TextView = itemView.findViewById(R.id.tvSearchItem2)

        /**
         * The row, title and subtitle all route to the same onClick, so a tap anywhere on the row
         * behaves the same.
         */
        init {
            itemView.setOnClickListener(this)
            title.setOnClickListener(this)
            subtitle.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            with(searchItem) {
                // This is the holder's position at tap time. It indexes the fragment's
                // suggestionList, not mList, so the text copied into et_Search comes from that
                // list.
                val position = this@SuggestionViewHolder.position
                position.toString()
                // requireView throws if the fragment has no view, so a tap after its view is gone
                // fails here.
                requireView().findViewById<RecyclerView>(R.id.rv_search_suggestions_list).visibility =
                    View.GONE
                requireView().findViewById<TabLayout>(R.id.tabs).visibility =
                    View.VISIBLE
                requireView().findViewById<ViewPager>(R.id.vpTransactions).visibility =
                    View.VISIBLE
                setEmptyQueryState(false)
                requireView().findViewById<FontAwesomeImageView>(R.id.iv_mic).visibility =
                    View.VISIBLE
                requireView().findViewById<FontAwesomeImageView>(R.id.iv_cancel_search).visibility =
                    View.GONE
                // The keyboard is hidden only when both the activity and the view exist. Any
                // exception from the lookup or cast is printed and then ignored.
                activity?.let { act ->
                    view?.let { pView ->
                        try {
                            (act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                pView.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                isSuggestionClicked=true
                 suggestionList?.let {
                     // Copies the suggestion at the tapped index into et_Search, but only when
                     // suggestionList is non-empty.
                     if(it.isNotEmpty() && it[position]!=null) {
                         requireView().findViewById<TextView>(R.id.et_Search)?.setText(
                             "" + it[position].suggestion.toString()
                         );
                     }
                 }
                var et_Search=requireView().findViewById<AppCompatEditText>(R.id.et_Search)
                // The field is checked after the copy. If it is blank, for example when nothing
                // was copied, the else branch shows cancel and mic, hides search, and sets the
                // empty-query state.
                if (!TextUtils.isEmpty(et_Search?.text.toString().trim())) {

                    requireView().findViewById<RecyclerView>(R.id.rv_search_suggestions_list)?.visibility=View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llbtnCancel).visibility =
                        View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llbtnSearch).visibility =
                        View.VISIBLE
                    requireView().findViewById<FontAwesomeImageView>(R.id.iv_mic).visibility =
                        View.GONE
                    requireView().findViewById<FontAwesomeImageView>(R.id.iv_cancel_search).visibility =
                        View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.actionButtons)?.visibility =
                        View.GONE
                    setEmptyQueryState(false)
                    // Restart the delayed search call
                    val mrefreshHandler=refreshHandler
                    val refreshList=refreshRunnable
                    if (mrefreshHandler != null) {
                        CommonUtils.logDebugMessage(
                            "SearchTab",
                             "SeatchAllTabFragment-startApiCallback-removeApiCallback()"
                        )
                        refreshHandler?.removeCallbacks(refreshList)
                        CommonUtils.logDebugMessage(
                            "SearchTab",
                             "SeatchAllTabFragment-startApiCallback-If-postDelayed(1000)"
                        )

                        mrefreshHandler.postDelayed(refreshList, 2000)
                    } else {
                        // On first use, a main-looper handler is created and stored on the
                        // fragment, so later taps take the removal branch instead.
                        refreshHandler = Handler(Looper.getMainLooper())
                        CommonUtils.logDebugMessage(
                            "SearchTab",
                             "SeatchAllTabFragment-startApiCallback-Else-postDelayed(1000)"
                        )
                        refreshHandler?.postDelayed(refreshList, 2000)
                    }

                }
                else {
                    requireView().findViewById<LinearLayout>(R.id.llbtnCancel).visibility = View.VISIBLE;
                   requireView().findViewById<LinearLayout>(R.id.llbtnSearch).visibility = View.GONE;
                    requireView().findViewById<FontAwesomeImageView>(R.id.iv_mic).visibility = View.VISIBLE;
                   requireView().findViewById<FontAwesomeImageView>(R.id.iv_cancel_search).visibility = View.GONE;
                    requireView().findViewById<ConstraintLayout>(R.id.actionButtons)?.visibility =
                        View.GONE
                    setEmptyQueryState(true);
                }
                // Both branches then clear searchKeyword and set searchType before
                // handleSearchType runs.
                searchKeyword="";

                searchType="autosuggest"
                // The position is passed as text; for example, tapping the third row passes "2".
                handleSearchType("autosuggest","" + position)


            }

        }

    }

}
