package com.ixtania.music.data.model

/**
 * One device kind of the connect dialog: its icon resource and its title.
 */
class DeviceConnectDialogModel(
    var deviceconnectimage: Int,
    var deviceconnectimagetitle: String
)
