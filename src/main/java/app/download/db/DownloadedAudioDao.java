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

    DownloadedAudio getByContentId(final String contentId);

    void deleteById(final long id);

    DownloadedAudio getDownloadedAudio(int downloadedAudioId);

    DownloadedAudio findByDownloadUrl(final String contentId);

    void updateFlagByDownloadUrl(final String contentId, final Boolean flag);

    ArrayList<DownloadedAudio> getByContentType(int contentType);

    void updateValues(final String path, final String contentId);

    void updateStatus(String status, String contentId);

    DownloadedAudio findByContentIdAndType(int contentType, String contentId);

    void updateParentName(String parentId, String pName);

    void deleteByParentId(String parentId);

    ArrayList<DownloadedAudio> getByParentId(String parentId);

    ArrayList<DownloadedAudio> getDownloadedAudiosByContentTypes(Integer[] pContentType);

    ArrayList getDownloadedAudios();

    ArrayList<DownloadedAudio> getAllByParentId(final String parentID);

    void updateDownloadInfo(final int status, final String downloadManagerExoPlayerId, final String puid, final String filePath);

    ArrayList<DownloadedAudio> getDownloadAllAudiosByParentName();

    void insert(final DownloadedAudio downloadedAudio);

    ArrayList<DownloadedAudio> loadChildAudios(String parentId);

    ArrayList<DownloadedAudio> getGroupedDownloadedAudio();

    void updateDownloadedFilePath(long id, String value);

    /** Every downloaded item, as {@link #getAllAudios()}. */
    default ArrayList getAll() {
        return getAllAudios();
    }

    /** The downloaded record of a content id (what the offline player looks items up by). */
    default DownloadedAudio getById(String contentId) {
        return getByContentId(contentId);
    }

    default DownloadedAudio getDownloadedItem(String contentId) {
        return getByContentId(contentId);
    }

    /** As {@link #getById(int)}: the record the download manager downloaded as [downloadManagerId]. */
    default DownloadedAudio findById(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    default DownloadedAudio getByDownloadId(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    default DownloadedAudio getAudio(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    default DownloadedAudio findDownloadedAudio(int downloadManagerId) {
        return getById(downloadManagerId);
    }

    /** The downloaded record the download manager downloaded as [downloadManagerId] (or null). */
    default DownloadedAudio getById(int downloadManagerId) {
        com.ixtania.music.data.model.ContentTypes[] types = com.ixtania.music.data.model.ContentTypes.values();
        Integer[] values = new Integer[types.length];
        for (int i = 0; i < types.length; i++) values[i] = types[i].getValue();
        for (DownloadedAudio audio : getDownloadedAudiosByContentTypes(values)) {
            if (audio.getDownloadManagerId() == downloadManagerId) return audio;
        }
        return null;
    }

    /** The downloaded record of a content id, under the names the download pages look it up by. */
    default DownloadedAudio getAudio(String contentId) {
        return getByContentId(contentId);
    }

    default DownloadedAudio getDownloadedAudio(String contentId) {
        return getByContentId(contentId);
    }

    /** The downloaded row of a content id and type (or null). */
    default DownloadedAudio findByContentTypeAndId(int contentType, String contentId) {
        return findByContentIdAndType(contentType, contentId);
    }

    /** The downloaded rows of the content types. */
    default ArrayList<DownloadedAudio> findByContentTypes(Integer[] contentTypes) {
        return getDownloadedAudiosByContentTypes(contentTypes);
    }

    default DownloadedAudio findByContentId(String contentId) {
        return getByContentId(contentId);
    }

    default DownloadedAudio getDownloadedAudioById(String contentId) {
        return getByContentId(contentId);
    }

    /** Stores a finished download (a row of the same id is replaced). */
    default void insertOrReplace(DownloadedAudio downloadedAudio) {
        insert(downloadedAudio);
    }

    default ArrayList<DownloadedAudio> getAudioByContentTypes(Integer[] contentTypes) {
        return getDownloadedAudiosByContentTypes(contentTypes);
    }

    /** The downloaded items of a content type (the library's download rows count them). */
    default ArrayList<DownloadedAudio> getItemsByContentType(int contentType) {
        return getDownloadedAudiosByContentTypes(new Integer[]{contentType});
    }

    void deleteByContentId(String contentId);

    /** The downloaded items under a parent (a mix's songs, for its offline page), in the order stored. */
    ArrayList<DownloadedAudio> getAudioList(String parentId);

    /** The downloaded record of a download's request URI (its downloadUrl). */
    default DownloadedAudio findByUri(String uri) {
        return findByDownloadUrl(uri);
    }

    /**
     * The downloaded item of a content type and id (or null), under the name the playlist page's
     * download check calls. By content id: the by-type query (findByContentIdAndType) reads one
     * column under a hidden pool name, which is left empty, so it cannot run.
     */
    default DownloadedAudio get(int contentType, String contentId) {
        DownloadedAudio audio = getByContentId(contentId);
        return audio != null && audio.getContentType() == contentType ? audio : null;
    }

    /** Records when a downloaded item was first streamed. */
    default void updateContentStreamDate(long date, String contentId) {
        DownloadedAudio audio = getByContentId(contentId);
        if (audio != null) {
            audio.setContentStreamDate(date);
            insert(audio);
        }
    }

    /** Sets the thumbnail path of every item of the parent (album, playlist). */
    void updateThumbnailPath(String path, String parentId);

    void updateThumbnailPathByContentId(String path, String contentId);
}
