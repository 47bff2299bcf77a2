/*
 * Builds the segment after prev with the given id, reusing prev's channel; a prev with no channel
 * throws.
 */
package channels

object SegmentFactory : Function2<Long, Segment<Any?>, Segment<Any?>> {

    override fun invoke(
        id: Long,
        prev: Segment<Any?>,
    ): Segment<Any?> = Segment(id, prev, prev.channel!!, 0)
}
