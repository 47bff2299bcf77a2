package app.readers

/** media3's MP4 extractor, the one reader SplashStartupCallback's extractor factory gives. */
typealias BasicContainerReader = androidx.media3.extractor.mp4.Mp4Extractor
