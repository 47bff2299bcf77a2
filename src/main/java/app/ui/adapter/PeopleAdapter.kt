/*
 * RecyclerView adapter for a discover-people list in which each row is bound from the first entry
 * of its inner list. onBindViewHolder fills the name, follower count and image. It then shows
 * either an add button or an invite layout, depending on whether that entry has a uId, and
 * attaches click handlers that carry the row position and its list. The listener is stored as a
 * PeopleActionListener, so the fragment passed in must implement that interface for the
 * constructor to compile.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.icons.IconDrawable
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.ui.base.ClickHandler
import com.ixtania.music.ui.main.view.fragment.UserProfileDiscoverPeopleFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PeopleAdapter(
    val context: Context,
    val list: ArrayList<List<ContactListModel.Data?>>,
    listener: UserProfileDiscoverPeopleFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listener: PeopleActionListener

    init {
        this.listener = listener
    }

    class PeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /** The row's view type as ItemClickListener6 (kind 2) reads it. */
            const val DEFAULT_VIEW_TYPE = 0
        }

        val nameView: TextView
        val countView: TextView
        val imageView: ImageView
        val addButton: ImageView
        val inviteLayout: LinearLayoutCompat
        val mainLayout: ConstraintLayout

        init {
            nameView = itemView.findViewById(R.id.tvInvitePeopleName)
            val nameView2: TextView = itemView.findViewById(R.id.tvInvitePeopleName2)
            countView = itemView.findViewById(R.id.tvInvitePeopleCount)
            imageView = itemView.findViewById(R.id.ivInvitePeopleImage)
            addButton = itemView.findViewById(R.id.ivAddInvitePeople)
            inviteLayout = itemView.findViewById(R.id.llInvite)
            mainLayout = itemView.findViewById(R.id.llMain)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position. onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val v = holder as PeopleViewHolder
        // Only element 0 is read, so each inner list must be non-empty or indexing throws.
        val list: List<ContactListModel.Data?> = this.list[i]
        var typeface: IconDrawable?
        if (!TextUtils.isEmpty(list[0]?.name)) {
            v.nameView.text = list[0]?.name
            v.nameView.visibility = View.VISIBLE
        } else v.nameView.visibility = View.GONE
        // Because && short-circuits, followerCount!! only runs when uId is set, and followerCount
        // must then be non-null. A count of 0 hides the label; 12 shows the normalized "12", a
        // space and profile_str_3.
        if (!TextUtils.isEmpty(list[0]?.uId) && list[0]?.followerCount!! > 0) {
            v.countView.text=CommonUtils.normalizeSpacing(list[0]?.followerCount?.toString()!!)
                .toString() + " " + context.getString(R.string.profile_str_3)
            v.countView.visibility = View.VISIBLE
        } else v.countView.visibility = View.GONE
        // profileImage takes priority over alternateProfileImage. With neither image, or with no
        // uId, no load is made and the image view keeps its previous content.
        if (!TextUtils.isEmpty(list[0]?.uId) && !TextUtils.isEmpty(list[0]?.profileImage)) {
            ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    v.imageView,
                    list[0]?.profileImage!!)
        } else if (!TextUtils.isEmpty(list[0]?.uId) && !TextUtils.isEmpty(list[0]?.alternateProfileImage)) {
            ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    v.imageView,
                    list[0]?.alternateProfileImage!!)
        }
        // uId decides the mode. With a uId, the invite layout hides and the add button shows a
        // tick if isAdded is true or a follow icon if it is false; isAdded must then be non-null.
        // Without a uId, only the invite layout shows.
        if (!TextUtils.isEmpty(list[0]?.uId)) {
            if (list[0]?.isAdded!!) {
                typeface = IconDrawable(context, R.string.icon_tick)
                com.appsflyer.internal.h_2.b(context, R.color.colorWhite, typeface, v.addButton, typeface)
            } else {
                typeface = IconDrawable(context, R.string.icon_follow)
                com.appsflyer.internal.h_2.b(context, R.color.colorWhite, typeface, v.addButton, typeface)
            }
            v.inviteLayout.visibility = View.GONE
            v.addButton.visibility = View.VISIBLE
        } else {
            v.addButton.visibility = View.GONE
            v.inviteLayout.visibility = View.VISIBLE
        }
        // All three handlers are set on every bind, whatever visibility was chosen above, and each
        // captures this row's position i.
        v.addButton.setOnClickListener(
               SearchViewModel(this, list, v, i, 2))
        v.mainLayout.setOnClickListener(
               ClickHandler(this, i, 9, list))
        v.inviteLayout.setOnClickListener(ProductViewModel(i, 2, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PeopleViewHolder(AppUtils.inflateView(context, R.layout.row_item_discover_people,parent,false,
            "from(ctx).inflate(R.layo\u2026er_people, parent, false)"))
    }

    interface PeopleActionListener {
        fun onItemAction(position: Int, isAdded: Boolean)
        fun onDismiss()
    }
}
