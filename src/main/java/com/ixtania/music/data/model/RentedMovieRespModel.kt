package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * The movies the user has rented: success flag and each rental (the movie's card data, whether
 * the rental has expired and when it ends, "yyyy-MM-dd HH:mm:ss").
 */
class RentedMovieRespModel(
    @SerializedName("success")
    var success: Boolean? = false,

    @SerializedName("data")
    var data: Data = Data()
) {
    class Data(
        @SerializedName("movie")
        var movie: ArrayList<Movie> = ArrayList()
    ) {
        class Movie(
            @SerializedName("data")
            var data: Data_2? = null,

            @SerializedName("isExpired")
            var isExpired: Boolean = false,

            @SerializedName("endDate")
            var endDate: String? = null
        ) {
            class Data_2(
                @SerializedName("id")
                var id: String? = null,

                @SerializedName("title")
                var title: String? = null,

                @SerializedName("subtitle")
                var subtitle: String? = null,

                @SerializedName("image")
                var image: String? = null,

                @SerializedName("type")
                var type: Int? = null
            )
        }
    }
}
