/*
 * Stores a SavedStateRegistryOwner as a tag on the view, and passing null clears it.
 */
package lifecycle.savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.appsflyer.R

infix fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) =
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
