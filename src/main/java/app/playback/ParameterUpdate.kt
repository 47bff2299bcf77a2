package app.playback

/** New playback parameters the listeners are told of (speed and pitch). */
class ParameterUpdate(@JvmField val speed: Float, @JvmField val pitch: Float)
