package com.google.gson.internal

/** Gson's LinkedTreeMap under its R8 name. */
typealias r_2<K, V> = LinkedTreeMap<K, V>
