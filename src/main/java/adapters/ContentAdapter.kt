package adapters

import androidx.recyclerview.widget.RecyclerView

/** A content list's adapter, whichever rows it binds; the merged runnables only refresh it. */
typealias ContentAdapter = RecyclerView.Adapter<*>
