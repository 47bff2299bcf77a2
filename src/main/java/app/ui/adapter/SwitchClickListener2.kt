/*
 * Sends a click to one of four adapters' listeners by type, always with the stored position. Type
 * 0 calls Itype21PagerAdapter's listener, 1 calls TrackListAdapter's artistListener, 2 calls
 * PlaylistAdapter2's listener, and any other value calls PlaylistAdapter's clickListener.
 */
package app.ui.adapter

import android.view.View

class SwitchClickListener2(
    private val position: Int,
    private val type: Int,
    private val adapter: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // adapter must be an instance of the class its type selects, or the cast throws
        // ClassCastException on click; a null listener drops the click.
        when(type){
            0->{
                val adapter = adapter as Itype21PagerAdapter
                adapter.listener?.onItemClick(position)
            }
            1->{
                val adpt = adapter as TrackListAdapter
                adpt.artistListener?.onArtistClick(position)
            }
            2->{
                val adapter = adapter as PlaylistAdapter2
                adapter.listener?.onItemClick(position)
            }
            else->{
                val adapter = adapter as PlaylistAdapter
                adapter.clickListener?.onItemClick(position)
            }
        }


    }
}
