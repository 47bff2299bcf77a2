/*
 * Holds a mutable title together with a numeric value, with no behavior of its own.
 */
package com.ixtania.music.data.model

class SpeedChangeDialogModel(
    var title: String, var value: Double
)
