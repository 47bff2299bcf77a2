package media

import android.os.Bundle

/** A media library's browsing options. */
class LibraryInfo {
    /** The options a subscribe or a browse call carries. */
    class Params(val extras: Bundle)
}
