/*
 * Shows countries as RecyclerView rows, each with a flag image, a code, a name and a mark on the
 * picked one. The list is swapped whole by setCountries, which posts the refresh to the main
 * thread. Each new holder gets a lambda that passes its row's model to onCountrySelected, so the
 * owner hears of a tap only if it has set that callback.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.CountryModel
import com.ixtania.myplay.activity.R
import android.widget.ImageView
import android.widget.TextView

class CountryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setCountries replaces it, and it stores the caller's list without copying it.
     */
    var countries: List<CountryModel> = emptyList()
        private set

    var onCountrySelected : ((CountryModel) -> Unit)? = null


    @SuppressLint("NotifyDataSetChanged")
    fun setCountries(listOfCountry: List<CountryModel>){
        this.countries = listOfCountry
        // Posting lets setCountries be called from any thread, since notifyDataSetChanged must run
        // on the main one; the list itself is stored at once, before the posted refresh runs.
        Handler(Looper.getMainLooper()).post{
            notifyDataSetChanged()
        }
    }


    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder makes only CountryViewHolder, whatever
        // viewType is.
        val item = countries[position]
        (viewHolder as CountryViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_country,parent,false), context).apply {
            // onCountrySelected is read at tap time, so a callback set after rows were made still
            // gets taps; while it is null a forwarded tap does nothing.
            onItemClick = { countryModel -> onCountrySelected?.invoke(countryModel) }
        }
    }

    class CountryViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {

        var onItemClick : ((CountryModel) -> Unit)? = null


        @SuppressLint("SetTextI18n")
        fun bind(countryModel: CountryModel) {
            // With an empty or null URL no load is issued; the placeholder is shown instead so a
            // recycled row does not keep the flag image it showed before.
            if(!TextUtils.isEmpty(countryModel.imageURL)){
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder,context,
                    itemView.findViewById<ImageView>(R.id.imageFlag),
                    countryModel.imageURL
                )
            }else{
                itemView.findViewById<ImageView>(R.id.imageFlag).setImageResource(R.drawable.bg_gradient_placeholder)
            }
            itemView.findViewById<TextView>(R.id.txtCode).text = countryModel.code
            itemView.findViewById<TextView>(R.id.txtName).text = countryModel.country
            // Both branches set visibility because holders are reused, and a stale mark would
            // otherwise stay on another country's row.
            if (countryModel.isSelected){
                itemView.findViewById<View>(R.id.imageSelect).visibility = View.VISIBLE
            }else{
                itemView.findViewById<View>(R.id.imageSelect).visibility = View.GONE
            }
            // A new listener of kind 1 is built on each bind with this holder and the current
            // model, so a reused row reports the country it shows now.
            itemView.setOnClickListener(ActionClickListener2(1, this, countryModel))
        }

        companion object{
            private const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
