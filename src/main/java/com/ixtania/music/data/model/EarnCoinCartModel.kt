/*
 * Groups a title, a coin point value kept as a String, and two Int image values.
 */
package com.ixtania.music.data.model

class EarnCoinCartModel(
        var Title: String,
        var CoinPoint: String,
        var rectagleImage: Int,
        var Image: Int
        )
