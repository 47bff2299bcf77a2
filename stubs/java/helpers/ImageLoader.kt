// Stands in for the MoEngage cards UI's image loader (MoEngage Android SDK, cards UI module, not
// served): handed to each card holder's bind; the basic holder loads its images with Glide.
package helpers

class ImageLoader
