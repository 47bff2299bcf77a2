package com.ixtania.music.utils

import com.ixtania.music.utils.CommonUtils.logDebugMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption.REPLACE_EXISTING

internal class DecryptAudioJob {
    fun invokeSuspend(currentFile: String, newFile: String) {
        var Deletion: String = "FileDecryption"
        logDebugMessage(Deletion, "decryptAudioContent-currentFilePathUrl-" + currentFile)
        logDebugMessage(Deletion, "decryptAudioContent-newFilePathUrl-" + newFile)
        try {
            var newfile: File? = null
            if (newFile.contains("file://")) {
                val uri = URL(newFile)
                    .toURI()
                newfile = File(uri)
                logDebugMessage(Deletion, "decryptAudioContent-uri-file-3-" + newfile.getPath())
            } else {
                newfile = File(newFile)
                logDebugMessage(Deletion, "decryptAudioContent-newFilePathUrl-file-" + newfile)
            }
            var currentFilePathUrl: File? = null
            if (currentFile.contains("file://")) {
                val uri = URL(currentFile).toURI()
                currentFilePathUrl = File(uri)
                logDebugMessage(
                    Deletion,
                    "decryptAudioContent-currentFile-file-3-" + currentFilePathUrl.getPath()
                )
            } else {
                currentFilePathUrl = File(currentFile)
                logDebugMessage(
                    Deletion,
                    "decryptAudioContent-newFilePathUrl-currentFile-" + currentFilePathUrl
                )
            }
            // Even if delete leaves the target in place, REPLACE_EXISTING on the copy still
            // overwrites it.
            if (newfile.exists()) {
                logDebugMessage(Deletion, "decryptAudioContent-fileExist-deletion process");
                newfile.delete()
            } else {
                logDebugMessage(Deletion, "decryptAudioContent-fileNotExist")
            }
            // getPath keeps a relative path relative, so Paths.get resolves it against the process
            // working directory.
            val src = currentFilePathUrl.getPath()
            val dst = newfile.getPath()
            logDebugMessage(Deletion, "copyFile-src-" + src)
            logDebugMessage(Deletion, "copyFile-dst-" + dst)
            // A failure of Files.copy inside the block is rethrown here and caught.
            try {
                // The copy runs on Dispatchers.Default and is awaited, so the file is whole on return.
                runBlocking(Dispatchers.Default) {
                    Files.copy(
                        Paths.get(src), Paths.get(dst),
                        REPLACE_EXISTING
                    )
                }
            } catch (e2: Exception) {
                // Only this fixed marker is logged, not the exception itself.
                logDebugMessage(Deletion, "copyFile-Error-3")
            }
        } catch (e: java.lang.Exception) {
            logDebugMessage(Deletion, "decryptAudioContent-Exception-" + e.message)
        }
    }
}
