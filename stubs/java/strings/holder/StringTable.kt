// Stands in for the cards UI's string table (MoEngage Android SDK, cards UI module, not served): its
// strings are hidden in the first commit and stay so (README "Hidden strings"): each is "".
package strings.holder

object StringTable {
    val imageDimensionLog: String = ""
}
