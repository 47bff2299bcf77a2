/*
 * Pairs a search query with its suggestion text, both mapped from JSON fields.
 */
package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

data class SuggestionTextModel(
    @SerializedName("search") var search: String,
    @SerializedName("suggestion") var suggestion: String
)
