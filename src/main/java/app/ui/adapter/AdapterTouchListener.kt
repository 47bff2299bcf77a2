/*
 * Starts a drag the moment a finger touches a view, by passing the holder to the owning adapter's
 * dragListener; the adapter is cast to SelectableAdapter for type 0 and to AdHolder otherwise.
 */
package app.ui.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdapterTouchListener(
   private val  owner :RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val type:Int): View.OnTouchListener {
    override fun onTouch(p0: View?, event: MotionEvent): Boolean {
        when(type){
            0->{
                // A cast that does not match the real adapter class throws ClassCastException on
                // the first touch.
                owner as SelectableAdapter
                if (event.action == MotionEvent.ACTION_DOWN) {
                    owner.dragListener?.onStartDrag(holder)
                }
            }
            else->{
                owner as AdHolder
                if (event.action == MotionEvent.ACTION_DOWN) {
                    owner.dragListener?.onStartDrag(holder)
                }
            }
        }
        // Returning true consumes every event, so the view's own click and long-press handling
        // never sees this touch stream.
        return true
    }
}
