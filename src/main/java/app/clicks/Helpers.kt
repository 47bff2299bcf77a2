/*
 * Stateless static helpers callable from Java for string building, map creation after a result
 * check, field spec grouping, timeline builders, content ID comparison and turning integer codes
 * into type names.
 */
package app.clicks

import app.async.PlaybackTimeline
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import encoding.FieldGroup
import encoding.FieldSpec
import kotlinresults.ResultChecks

object Helpers {
    @JvmStatic
    fun concat(a: String?, b: String?): String = a + b

    @JvmStatic
    fun appendJoined(builder: StringBuilder, values: List<*>?, separator: Char): String {
        // Appends the list's toString form, not its joined elements: [a, b] with ',' adds "[a,
        // b]," after any existing text.
        builder.append(values)
        builder.append(separator)
        return builder.toString()
    }

    @JvmStatic
    fun newHashMap(params: Any?): HashMap<String, String> {
        // The check's result is not used; the returned map is always new and empty.
        ResultChecks.checkResult(params)
        return hashMapOf()
    }

    @JvmStatic
    fun encodeThree(
        field1Number: Int, field1Type: FieldSpec.Kind, field1Value: FieldGroup,
        field2Number: Int, field2Type: FieldSpec.Kind,
        field3Number: Int, field3Type: FieldSpec.Kind,
        services: java.util.ArrayList<FieldGroup>,
        tlv: FieldGroup
    ): FieldGroup {
        field1Value.add(FieldSpec.create(field1Number, field1Type))
        field1Value.add(FieldSpec.create(field2Number, field2Type))
        field1Value.add(FieldSpec.create(field3Number, field3Type))
        services.add(tlv)
        // Returns a new empty group; the three specs stay on field1Value.
        return FieldGroup()
    }

    @JvmStatic
    fun newBuilderFor(base: PlaybackTimeline, target: PlaybackTimeline): PlaybackTimeline.Builder =
        PlaybackTimeline.Builder(target)

    @JvmStatic
    fun isSameContent(audio: DownloadedAudio, contentId: String?): Boolean =
        contentId == audio.contentId!!

    @JvmStatic
    fun dataTypeName(value: Int): String =
        when (value) {
            1 -> "STRING"
            2 -> "DOUBLE"
            3 -> "INTEGER"
            4 -> "LONG"
            5 -> "BOOLEAN"
            6 -> "FLOAT"
            7 -> "ARRAY"
            else -> throw NullPointerException()
        }

    @JvmStatic
    fun tagClassName(value: Int): String =
        when (value) {
            1 -> "UNIVERSAL"
            2 -> "APPLICATION"
            3 -> "CONTEXT_SPECIFIC"
            4 -> "PRIVATE"
            else -> "null"
        }
}
