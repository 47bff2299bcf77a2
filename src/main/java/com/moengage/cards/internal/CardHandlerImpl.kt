/*
 * Runs on app open and on logout. Each callback logs, creates the shared b_2 instance if it is
 * still null, fetches or creates the shared j_2 instance, and hands it one task built from the
 * context. On app open the task is a g.j.a.g.h.j.b_2 tagged g_2.APP_OPEN; on logout it is a
 * g.j.a.g.h.j.a.
 */
package com.moengage.cards.internal

import android.content.Context
import androidx.annotation.Keep
import g.j.a.g.b_2
import g.j.a.g.g.g_2
import com.moengage.core.internal.card.CardHandler as a
import g.j.b.g.m.j_2

/**
 * Card handler invoked by the core SDK on app open and on logout.
 */
@Keep
class CardHandlerImpl : a {

    private val tag = "Cards_2.1.00_CardHandlerImpl"

    override fun onAppOpen(context: Context) {
        g.c.b.a.a.s0(StringBuilder(), tag, " onAppOpen() : App coming to foreground")
        // Double-checked creation: the second null check inside the class lock keeps two threads
        // that both saw null from creating and storing separate b_2 instances.
        if (b_2.d == null) {
            synchronized(b_2::class.java) {
                if (b_2.d == null) {
                    b_2.d = b_2()
                }
            }
        }
        val cardController = b_2.d as b_2
        g.c.b.a.a.s0(StringBuilder(), cardController.e, " onAppOpen() : ")
        // The Elvis check skips the lock once j_2.a_4 is set; inside the lock it is read again, so
        // only a value that is still null is replaced with a new j_2.
        val taskManager = j_2.a_4 ?: synchronized(j_2::class.java) {
            val instance = j_2.a_4 ?: j_2()
            j_2.a_4 = instance
            instance
        }
        taskManager.d(g.j.a.g.h.j.b_2(context, g_2.APP_OPEN))
    }

    override fun onLogout(context: Context) {
        g.c.b.a.a.s0(StringBuilder(), tag, " onLogout() : on Logout")
        if (b_2.d == null) {
            synchronized(b_2::class.java) {
                if (b_2.d == null) {
                    b_2.d = b_2()
                }
            }
        }
        val cardController = b_2.d as b_2
        val taskManager = j_2.a_4 ?: synchronized(j_2::class.java) {
            val instance = j_2.a_4 ?: j_2()
            j_2.a_4 = instance
            instance
        }
        taskManager.d(g.j.a.g.h.j.a(context))
    }
}
