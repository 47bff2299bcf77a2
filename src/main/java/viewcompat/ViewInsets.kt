package viewcompat

/** androidx.core's WindowInsetsCompat under the name the insets listener takes. */
typealias ViewInsets = androidx.core.view.WindowInsetsCompat
