package media.session

import android.os.Bundle

/** A media session command's result (media3 SessionResult): its code and extras. */
class CommandResult(val resultCode: Int, val extras: Bundle = Bundle.EMPTY)
