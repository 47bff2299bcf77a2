package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.viewmodel.LiveDataFactory

/** Adds an item to the user's favourites or removes it ({contentId, typeId, action, module}). */
class FavoriteViewModel : ViewModel() {
    fun addOrRemoveFavorite(context: Context, json: String) {
        LiveDataFactory.postFavourite(context, json)
    }
}
