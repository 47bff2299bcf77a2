/*
 * Immutable holder for a coin amount, a title and a subtitle, all kept as Strings.
 */
package com.ixtania.music.data.model

class EarnCoinModel(
        val coin: String,
        val title: String,
        val SubTitle: String
        )
