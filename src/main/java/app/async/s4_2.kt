package app.async

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.media.VolumeProviderCompat
import androidx.media3.common.Player

/**
 * The media session's remote volume under its R8 name: androidx.media's [VolumeProviderCompat]
 * over a media3 [Player]'s device volume. A volume key's direction is posted to the main thread
 * as ProfileRowRunnable kind 0, which adjusts [g] (commands 26 and 34: device volume without and
 * with flags).
 */
class s4_2(player: Player) : VolumeProviderCompat(
    VOLUME_CONTROL_ABSOLUTE, player.deviceInfo.maxVolume, player.deviceVolume
) {
    @JvmField val g = DeviceVolume(player)

    override fun onAdjustVolume(direction: Int) {
        Handler(Looper.getMainLooper()).post(ProfileRowRunnable(this, direction, AudioManager.FLAG_SHOW_UI, 0))
    }

    /** The player's device-volume calls under the names ProfileRowRunnable uses. */
    class DeviceVolume(private val player: Player) {
        fun S(command: Int) = player.isCommandAvailable(command)
        fun w(flags: Int, muted: Boolean) = player.setDeviceMuted(muted, flags)
        @Suppress("DEPRECATION") fun T(muted: Boolean) = player.setDeviceMuted(muted)
        fun M(flags: Int) = player.decreaseDeviceVolume(flags)
        @Suppress("DEPRECATION") fun x() = player.decreaseDeviceVolume()
        fun y(flags: Int) = player.increaseDeviceVolume(flags)
        @Suppress("DEPRECATION") fun Y() = player.increaseDeviceVolume()
        fun k1() = player.isDeviceMuted
    }
}
