package androidx.fragment.app

/** FragmentActivity under its R8 name, as the payment SDK's posted steps take it. */
typealias s_2 = FragmentActivity
