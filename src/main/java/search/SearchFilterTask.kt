package search

/** Filters a repository's items by a text: a blank filter gives all of them; [results] gets them. */
class SearchFilterTask(val repository: Repository, val results: androidx.lifecycle.MutableLiveData<List<Any?>>) {
    interface Repository {
        fun getAll(): List<Any?>
        fun getFiltered(filter: String): List<Any?>
    }
}
