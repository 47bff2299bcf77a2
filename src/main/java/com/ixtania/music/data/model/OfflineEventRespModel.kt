package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's bought event tickets (purchase history): success flag and the events, each with its
 * ticket details (amount paid, the ticket's web page and the tickets' status).
 */
class OfflineEventRespModel(
    @SerializedName("success")
    var success: Boolean = false,

    @SerializedName("data")
    var data: Data = Data()
) {
    class Data(
        @SerializedName("offlineEvent")
        var offlineEvent: ArrayList<OfflineEvent> = ArrayList()
    ) {
        class OfflineEvent(
            @SerializedName("eventId")
            var eventId: String? = null,

            @SerializedName("eventName")
            var eventName: String? = null,

            @SerializedName("country")
            var country: String? = null,

            @SerializedName("date")
            var date: String? = null,

            @SerializedName("endDate")
            var endDate: String? = null,

            @SerializedName("eventDate")
            var eventDate: String? = null,

            @SerializedName("image")
            var image: String? = null,

            @SerializedName("ticketDetails")
            var ticketDetails: ArrayList<TicketDetails> = ArrayList()
        ) {
            class TicketDetails(
                @SerializedName("eventId")
                var eventId: String? = null,

                @SerializedName("eventName")
                var eventName: String? = null,

                @SerializedName("amount")
                var amount: String? = null,

                @SerializedName("webview_url")
                var webview_url: String? = null,

                @SerializedName("ticketDetails")
                var ticketDetails: ArrayList<Ticket> = ArrayList()
            ) {
                class Ticket(
                    @SerializedName("ticketStatus")
                    var ticketStatus: String? = null
                )
            }
        }
    }
}
