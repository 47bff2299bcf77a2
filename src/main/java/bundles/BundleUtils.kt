package bundles

import android.os.Bundle

/** A message's values as a bundle of strings. */
object BundleUtils {
    @JvmStatic
    fun toBundle(values: Map<*, *>): Bundle {
        val bundle = Bundle()
        for ((key, value) in values) bundle.putString(key.toString(), value?.toString())
        return bundle
    }
}
