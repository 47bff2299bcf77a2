/*
 * Reports a category click to analytics as a coroutine block. create copies the captured row,
 * position and fragment into a new instance bound to a completion, and invoke creates one and runs
 * invokeSuspend at once. invokeSuspend builds a string map from the clicked child's type and
 * title, the fragment's content type and a source label, then sends it. It never suspends, so one
 * call finishes the work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.data.model.RowsItem
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics.event.CategoryClickedEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block started on a parent row click: reports the clicked category to analytics.
 */
@DebugMetadata(c = "com.ixtania.music.ui.main.view.fragment.CategoryDetailFragment\$onParentItemClick\$1", f = "CategoryDetailFragment.kt", l = [], m = "invokeSuspend")
class ParentItemClickTask(
    @JvmField val `$item`: RowsItem,
    @JvmField val `$position`: Int,
    @JvmField val `this$0`: CategoryDetailFragment,
    continuation: Continuation<ParentItemClickTask>?
) : SuspendLambda(2, @Suppress("UNCHECKED_CAST") (continuation as Continuation<Any?>?)),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * The scope passed as value is ignored; each run gets its own instance holding the same
     * captured row, position and fragment.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ParentItemClickTask(`$item`, `$position`, `this$0`, completion as Continuation<ParentItemClickTask>)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(coroutineScope, continuation) as ParentItemClickTask).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in before building the event.
        result.getOrThrow()
        val hashMap = HashMap<String, String>()
        val sb = StringBuilder("")
        val items = `$item`.items
        // A null list, data or type appends the text "null"; a position outside a non-null list
        // throws.
        sb.append(items?.get(`$position`)?.data?.type)
        hashMap["type"] = sb.toString()
        hashMap["content_type"] = `this$0`.contentType
        val sb2 = StringBuilder("")
        val items2 = `$item`.items
        hashMap["category_name"] = sb2.append(items2?.get(`$position`)?.data?.title).toString()
        // Source page is "<page>_<sub page>_<row heading>"
        val sb3 = StringBuilder()
        sb3.append(MainActivity.sourcePageName)
        sb3.append('_')
        sb3.append(MainActivity.sourceTabName)
        sb3.append('_')
        sb3.append(`$item`?.heading)
        // For page "home", tab "top" and heading "Moods" this stores "home_top_Moods".
        hashMap["source_page name"] = sb3.toString()
        // Lazily create the shared event manager before sending
        if (EventManager.instance == null) {
            // Created once here and reused by later clicks.
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(CategoryClickedEvent(hashMap))
        return Unit
    }
}
