/*
 * Lists rented movies in rows with alternating shading, a title, a subtitle, an image and either
 * an active-till date or an expired status. movies is public and starts empty, so rows appear only
 * after it is assigned or filled. A tap on a row's main layout reports the holder's current
 * adapter position to the OnMovieClickListener built from the constructor's
 * LibraryRentedMovieItemClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils2
import app.util2.ImageLoaderUtils
import app.util2.ViewUtils
import com.ixtania.music.data.model.RentedMovieRespModel
import com.ixtania.music.ui.main.view.fragment.LibraryRentedMovieItemClickListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class RentedMoviesAdapter(
    private val context: Context,
    clickListener: LibraryRentedMovieItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compiles only because LibraryRentedMovieItemClickListener is a subtype of
     * OnMovieClickListener.
     */
    val listener: OnMovieClickListener? = clickListener
    var movies: ArrayList<RentedMovieRespModel.Data.Movie> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_rented_movies, parent, false)
        return RentedMovieViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: RentedMovieViewHolder = holder as RentedMovieViewHolder
        val adapterPosition = position
        // Indexes by the bound position, which stays valid while an update is pending.
        val movie: RentedMovieRespModel.Data.Movie = movies[adapterPosition]

        // Even positions are transparent and odd positions get black at alpha 0x33 (51 of 255), so
        // row 0 is clear and row 1 is shaded.
        if (position % 2 == 0) {
            viewHolder.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
        } else {
            viewHolder.backgroundLayout.setBackgroundColor(Color.parseColor("#33000000"))
        }
        viewHolder.title.text = movie.data?.title
        // A null subtitle leaves the text empty.
        viewHolder.subtitle.text = movie.data?.subtitle ?: ""


        val isExpired = movie.isExpired
        val subscriptionDate = viewHolder.subscriptionDate
        val rentedStatus = viewHolder.statusLayout

        // An active rental converts endDate from yyyy-MM-dd HH:mm:ss into dd MMMM, yyyy, parses
        // that text back into a Date, and formats the Date through CommonUtils for display.
        if (!isExpired) {
            var formattedDate =
                DateUtils2.convertDate("yyyy-MM-dd HH:mm:ss", "dd MMMM, yyyy", movie.endDate)
            var date: Date? = null
            try {
                // This uses the device's default locale; if parsing fails, date stays null and
                // null is passed on to formatDate.
                date = SimpleDateFormat("dd MMMM, yyyy").parse(formattedDate)
            } catch (e: ParseException) {
                e.printStackTrace();
            }
            var formattedD: String?
            formattedD = CommonUtils.instance.formatDate(date);
            subscriptionDate.text = context.getString(R.string.active_till) + " - " + formattedD;
            ViewUtils.show(subscriptionDate)
            ViewUtils.hide(rentedStatus)
        } else {
            // An expired rental hides the date and shows the status layout instead.
            ViewUtils.hide(subscriptionDate)
            ViewUtils.show(rentedStatus)
        }

        // A null data or a null image throws here.
        val item_URL = movie.data?.image!!

        ImageLoaderUtils.loadImage(
            R.drawable.bg_gradient_placeholder,
            context,
            viewHolder.image, item_URL
        )
        viewHolder.mainLayout.setOnClickListener {
            // Reads adapterPosition at tap time instead of the bound position, so it reflects
            // moves made since binding and is NO_POSITION (-1) once the holder is detached from
            // the data.
            listener?.onItemClick(viewHolder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return movies.size
    }


    fun interface OnMovieClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * A nested class holding the row's views, which are looked up once per holder.
     */
    class RentedMovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubtitle)
        val subscriptionDate: TextView = itemView.findViewById(R.id.tvSubscriptionDate)
        val image: ImageView = itemView.findViewById(R.id.ivContentImage)
        private val subscriptionStatus: TextView = itemView.findViewById(R.id.tvSubscriptionStatus)
        private val moreInfo: RelativeLayout = itemView.findViewById(R.id.rlMoreInfo)
        val statusLayout: RelativeLayout = itemView.findViewById(R.id.rlSubscripionStatus)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.clMain)
        val backgroundLayout: ConstraintLayout = itemView.findViewById(R.id.cvBgView)

    }
}
