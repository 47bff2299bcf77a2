package app.tasks

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView's addOnScrollListener under its R8 name, as the pages' row code calls it. */
fun RecyclerView.j(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)
