/*
 * Downloads a text file from a URL to filePath, then records it in the downloaded-audio table.
 * download copies the response into the file line by line. It then switches to the main dispatcher
 * to call updateAudioTitle with the file's path and fileName. The network and file work run on the
 * caller's dispatcher.
 */
package app.util2

import com.ixtania.music.data.database.AppDatabase
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LyricsDownloadCoroutine(val url: String,val filePath : String,val fileName:String) {

    /** Runs the download (the form the download queue calls). */
    suspend operator fun invoke() = download()

    suspend fun download(){
        try {
            // This local url shadows the constructor property from here on.
            val url = URL(url)
            val reader = BufferedReader(InputStreamReader(url.openStream(), Charsets.UTF_8))
            val file = File(filePath)
            reader.use {
            file.createNewFile()
            val writer = BufferedWriter(FileWriter(file))
            writer.use {
            var line: String
            // readLine strips line endings, so a separator is written after each line.
            while (reader.readLine().also { line = it ?: "" } != null) {
                writer.write(line)
                writer.newLine()
            }
            reader.close()
            writer.close()
            }
            }
            withContext(Dispatchers.Main) {
                AppDatabase.getInstance()?.downloadedAudioDao()?.updateAudioTitle(file.toString(),fileName)
            }
        } catch (e: Exception) {
            // Remove the partly written file on failure
            withContext(Dispatchers.Main) {
                // Any exception, including one from the database call, deletes the file at
                // filePath.
                val file = File(filePath);
                if (file.exists()) {
                    file.delete()
                }
                e.printStackTrace()
            }
        }
    }

}
