package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtania.myplay.activity.R

/** View binding of one similar video (layout row_similar_video). */
class RowSimilarVideoBinding private constructor(val root: LinearLayout) {
    val itemContainer: LinearLayout = root
    val ivUserImage: ImageView = root.findViewById(R.id.ivUserImage)
    val tvDuration: TextView = root.findViewById(R.id.tvDuration)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvSubTitle: TextView = root.findViewById(R.id.tvSubTitle)
    val tvLanguage: TextView = root.findViewById(R.id.tvLanguage)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowSimilarVideoBinding =
            RowSimilarVideoBinding(inflater.inflate(R.layout.row_similar_video, parent, attachToParent) as LinearLayout)
    }
}
