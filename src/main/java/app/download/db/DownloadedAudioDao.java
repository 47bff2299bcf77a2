package app.download.db;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import java.util.ArrayList;

public interface DownloadedAudioDao {
    ArrayList getAllAudios();

    ArrayList getAudiosByArtist(String artist);

    ArrayList getAudiosByAlbum(String album);

    void deleteAudioByUrl(String url);

    void deleteAudio(long id);

    DownloadedAudio getAudioByIdAndKey(int id, String key);

    DownloadedAudio getAudioByUrl(String url);

    void updateAudioArtist(String id, String artist);

    ArrayList getPendingAudios();

    void updateAudioPath(String id, String path);

    void updateAudioState(long id, String state);

    void updateAudioFlag(String id, Boolean flag);

    DownloadedAudio getAudioById(int id);

    void insertAudio(int id, String url, String state, String flag);

    ArrayList getCompletedAudios();

    void updateAudioTitle(String id, String title);

    void saveAudio(DownloadedAudio status);

    DownloadedAudio getAudioByTrackId(String status);

    ArrayList getAudiosByPlaylist(String status);

    ArrayList getAudiosByIds(Integer[] status);

    ArrayList getAudiosByStatus(int status);
}
