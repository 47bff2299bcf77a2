package com.ixtania.music.data.model

/**
 * A ticketed event's page: the event (name, type, images, country, its ticket prices and the
 * lowest of them), the artists who perform, and its rows of albums and songs.
 */
class PaytmInsiderDetailModel {
    var data: Data = Data()

    class Data {
        var head: Head = Head()
        var body: Body = Body()

        class Head {
            var event: Event = Event()
            var artist: ArrayList<Artist>? = null

            class Event {
                var id: String? = null
                var type: String? = null
                var eventName: String? = null
                var image: ArrayList<String>? = null
                var country: String? = null
                var lowestTicketPrice: String? = null
                var ticketPrice: ArrayList<TicketPrice?>? = null

                /** A price card: the price before the first comma, then an optional plan time. */
                class TicketPrice {
                    var value: String? = null
                }
            }

            class Artist {
                var id: String? = null
                var name: String? = null
                var image: String? = null
                var type: String? = null
                @JvmField var isFollowed: Boolean? = null

                var followed: Boolean?
                    get() = isFollowed
                    set(value) {
                        isFollowed = value
                    }
            }
        }

        class Body {
            var album: Row = Row()
            var songs: Row? = null

            class Row {
                var items: ArrayList<BodyRowsItemsItem?>? = null
            }
        }
    }
}
