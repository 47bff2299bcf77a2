package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * One story user's stories: the user (id, type, name in each language, avatar in media) and the
 * stories in child, each with its picture (media) and, for a poll story, its poll.
 */
data class UserStoryModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("name")
    var name: List<Name>? = null,
    @SerializedName("media")
    var media: List<String?>? = null,
    @SerializedName("child")
    var child: List<Child?>? = null
) {
    /** The comments sent on the user's stories in this session (ClickDispatcher kind 18). */
    var commentsList: ArrayList<CommentsModel>? = ArrayList()

    data class Name(
        @SerializedName("en")
        var en: String? = null
    )

    data class Child(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("media")
        var media: List<String?>? = null,
        /** A poll story's poll id, and its options with their votes. */
        @SerializedName("poll")
        var poll: String? = null,
        @SerializedName("polls")
        var polls: Polls = Polls()
    ) {
        data class Polls(
            @SerializedName("options")
            var options: ArrayList<Option> = ArrayList()
        ) {
            data class Option(
                @SerializedName("name")
                var name: String = "",
                @SerializedName("count")
                var count: Int = 0
            )
        }
    }
}
