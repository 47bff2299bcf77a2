package nm

/**
 * Kind of media an inbox message carries; MediaContent2 always reports an image.
 */
enum class MediaType {
    IMAGE
}
