package fetch

/** A slice's progress as the download's delegate is told it. */
class SliceState {
    var id = 0
    var position = 0
    var downloaded = 0L
    var startBytes = 0L
    var endBytes = 0L
}
