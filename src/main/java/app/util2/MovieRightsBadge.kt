package app.util2

import android.content.Context
import android.widget.ImageView
import com.ixtania.music.utils.CommonUtils

/** A row's plan badge from the item's rights (e.g. [SVOD]): shown for premium content only. */
fun bindSubscription(icon: ImageView, rights: List<*>, context: Context, id: String, fromList: Boolean) =
    CommonUtils.bindFreeStripImage(context, rights.toString(), icon)
