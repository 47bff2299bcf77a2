package source

/** media3's description of the data a load brought, under the name its event runnables take. */
typealias LoadData = androidx.media3.exoplayer.source.MediaLoadData
