package mr.FU

/**
 * String pool. Its values are the owner's hidden strings: they are not reconstructed here and
 * stay empty.
 */
object YfImcGlFyqvP {
    @JvmField var DXtopnyjlBA = ""
    @JvmField var DgAPaTEAwBSV = ""
    @JvmField var FcV = ""
    @JvmField var iOe = ""
}
