package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ThreeDotsMenuAdapter
import app.ui.listeners2.TaggedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixtania.music.data.model.CommonThreeDotsMenuItemModel
import com.ixtania.myplay.activity.R

/**
 * A three-dots menu: [items] listed (ThreeDotsMenuAdapter), a tapped entry handed to [listener]
 * and the menu closed; its close control goes through TaggedClickListener kind 11 ([handleClick]).
 */
class CommonThreeDotsMenuFragment(
    private val items: ArrayList<CommonThreeDotsMenuItemModel> = ArrayList(),
    private val listener: MenuItemClickListener? = null
) : BottomSheetDialogFragment() {

    /** Hears the menu's tapped entry. */
    interface MenuItemClickListener : ThreeDotsMenuAdapter.OnThreeDotsItemClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_common_three_dots_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rvMenu).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ThreeDotsMenuAdapter(context, items, object : MenuItemClickListener {
                override fun onItemClick(position: Int, model: CommonThreeDotsMenuItemModel) {
                    listener?.onItemClick(position, model)
                    dismissAllowingStateLoss()
                }
            })
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener(TaggedClickListener(this, 11))
    }

    /** The menu's close control. */
    fun handleClick(view: View) {
        if (view.id == R.id.ivClose) dismissAllowingStateLoss()
    }
}
