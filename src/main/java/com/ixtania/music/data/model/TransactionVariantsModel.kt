package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of transaction/variants (TransactionVariantsFetch): the home page's and the banner's
 * variants, which the splash keeps as comma-separated settings.
 */
data class TransactionVariantsModel(
    @SerializedName("homePageVariants")
    var homePageVariants: List<String>? = null,
    @SerializedName("bannerVariants")
    var bannerVariants: List<String>? = null
)
