package media

/** What an analytics event hands its listener with the event's time (PlayerListener.onActionWithCallback). */
interface ArtBgPaletteCallback
