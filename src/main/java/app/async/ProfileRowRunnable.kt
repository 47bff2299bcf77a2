package app.async

import android.app.Dialog
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixtania.music.ui.main.view.fragment.ProfileCancelListener
import com.ixtania.music.ui.main.view.fragment.ProfileFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.data.preference.SharedPrefHelper
import app.async.s4_2

/**
 * kind chooses the branch: 0 casts target to s4_2, treats arg0 as an AudioManager adjust direction
 * and passes arg1 through. Any other kind casts target to ProfileFragment and adds arg0 and arg1
 * as pixel offsets.
 */
class ProfileRowRunnable (val target: Any, val arg0: Int, val arg1: Int, val kind: Int) : Runnable {
    override fun run() {
        val kind = this.kind
        val arg1 = this.arg1
        val arg0 = this.arg0
        val target = this.target
        when (kind) {
            0 -> {
                with(target as s4_2) {
                    // Nothing is adjusted unless one of these S checks holds. When S(34) holds,
                    // each direction uses the call that takes arg1.
                    if (g.S(26) || g.S(34)) {
                        when (arg0) {
                            AudioManager.ADJUST_MUTE -> {
                                if (g.S(34)) {
                                    g.w(arg1, true)
                                } else {
                                    g.T(true)
                                }
                            }
                            AudioManager.ADJUST_LOWER -> {
                                if (g.S(34)) {
                                    g.M(arg1)
                                } else {
                                    g.x()
                                }
                            }
                            AudioManager.ADJUST_RAISE -> {
                                if (g.S(34)) {
                                    g.y(arg1)
                                } else {
                                    g.Y()
                                }
                            }
                            AudioManager.ADJUST_UNMUTE -> {
                                if (g.S(34)) {
                                    g.w(arg1, false)
                                } else {
                                    g.T(false)
                                }
                            }
                            // Toggle reads k1() and writes its inverse, so the result depends on
                            // the state at this moment.
                            AudioManager.ADJUST_TOGGLE_MUTE -> {
                                if (g.S(34)) {
                                    g.w(arg1, !g.k1())
                                } else {
                                    g.T(!g.k1())
                                }
                            }
                            else -> j3.p_2.h("VolumeProviderCompat", "onAdjustVolume: Ignoring unknown direction: $arg0")
                        }
                    }
                }
            }
            else -> {
                // The profile's coach mark over its TV-login row, moved out into
                // ProfileCoachMarkRunnable (this class stays out for kind 0's volume provider).
                com.ixtania.music.ui.main.view.fragment.ProfileCoachMarkRunnable(target as ProfileFragment, arg0, arg1).run()
            }
        }
    }

}
