package callback

import model.ArtistDataResult

/** Hears how an artist page's data came back (whether part of it failed). */
interface ArtistDataCallback {
    fun onResult(result: ArtistDataResult?)
}
