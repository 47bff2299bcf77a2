package com.ixtania.music.data.model

import com.google.gson.annotations.SerializedName

/**
 * A live event's page: its head (the event's item and the event: name, artist, ticket cost) and
 * its rows (top songs, albums, videos, similar artists, the new release).
 */
class LiveEventDetailModel {
    var data: Data = Data()

    class Data {
        var head: Head = Head()
        var body: Body = Body()

        class Head {
            var data: BodyDataItem? = null
            var event: Event = Event()

            class Event {
                var name: String? = null
                var artistId: String? = null
                var ticketCost: Double? = null
            }
        }

        class Body {
            var songs: Similar? = null
            var albums: Similar = Similar()
            var videos: Similar = Similar()
            var similar: Similar? = null
            var newreleasesong: NewRelease = NewRelease()

            /** A row of items. */
            class Similar {
                var items: ArrayList<BodyRowsItemsItem?>? = null
            }

            class NewRelease {
                var items: ArrayList<Item> = ArrayList()

                class Item {
                    var data: Song = Song()
                }

                class Song {
                    var id: String? = null
                    var title: String? = null
                    var subtitle: String? = null
                    var image: String? = null
                    @SerializedName("playble_image") var playble_image: String? = null
                    var misc: Misc? = null
                }

                class Misc {
                    var explicit: Int? = null
                    var movierights: ArrayList<String>? = null
                    var attributeCensorRating: ArrayList<String>? = null
                }
            }
        }
    }
}
