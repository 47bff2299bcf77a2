/*
 * Builds a DownloadedAudio from a DownloadQueue entry inside a coroutine. It copies the entry's
 * values one setter at a time and returns the new object. A caller runs it through invoke, which
 * calls create to get a fresh instance bound to the same queue and then calls invokeSuspend with
 * Unit. The queue field is the only state, and it is never reassigned. The body has no suspension
 * points, so the copy runs straight through and its result is returned directly.
 */
package app.util2;

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue;
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutine.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtania.music.utils.CommonUtils$getDownloadedAudioModel$1", f = "CommonUtils.kt", l = {}, m = "invokeSuspend")
public final class DownloadedAudioMapper extends SuspendLambda implements Function2 {

    // Entry read by invokeSuspend. It is final and set only in the constructor, so create passes
    // the same reference to each new instance.
    public final DownloadQueue queue;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the whole lambda in one step: the scope argument is cast but only forwarded to
        // create, and Unit is fed to invokeSuspend as the resume value. Because nothing suspends,
        // what comes back is the DownloadedAudio itself, not a suspension marker.
        return ((DownloadedAudioMapper) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is unused; only queue and the completion continuation are carried
        // into the new instance.
        return (Continuation<Unit>) (Continuation) new DownloadedAudioMapper(this.queue, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result wraps a failure. On the invoke path result is Unit, so execution
        // continues.
        ResultKt.throwOnFailure(result);
        // All constructor parameters take their default values
        DownloadedAudio audio = new DownloadedAudio();
        // Copying starts here. queue must not be null, since the first getter would then throw
        // NullPointerException and no object would be returned. The AId of the result takes the
        // QId of the entry.
        audio.setAId(this.queue.getQId());
        audio.setContentId(this.queue.getContentId());
        audio.setTitle(this.queue.getTitle());
        audio.setSubTitle(this.queue.getSubTitle());
        audio.setPlayableUrl(this.queue.getPlayableUrl());
        audio.setDownloadUrl(this.queue.getDownloadUrl());
        audio.setLyricsUrl(this.queue.getLyricsUrl());
        // Download bookkeeping follows: manager id, file path, total and downloaded byte counts,
        // status and network type. The new record therefore carries the transfer state the entry
        // had at the moment of mapping.
        audio.setDownloadManagerId(this.queue.getDownloadManagerId());
        audio.setDownloadedFilePath(this.queue.getDownloadedFilePath());
        audio.setTotalDownloadBytes(this.queue.getTotalDownloadBytes());
        audio.setDownloadedBytes(this.queue.getDownloadedBytes());
        audio.setDownloadStatus(this.queue.getDownloadStatus());
        audio.setDownloadNetworkType(this.queue.getDownloadNetworkType());
        audio.setCreatedDT(this.queue.getCreatedDT());
        audio.setParentId(this.queue.getParentId());
        audio.setPName(this.queue.getPName());
        audio.setPType(this.queue.getPType());
        audio.setContentType(this.queue.getContentType());
        audio.setOriginalAlbumName(this.queue.getOriginalAlbumName());
        audio.setPodcastAlbumName(this.queue.getPodcastAlbumName());
        audio.setReleaseDate(this.queue.getReleaseDate());
        audio.setActor(this.queue.getActor());
        audio.setSinger(this.queue.getSinger());
        audio.setLyricist(this.queue.getLyricist());
        audio.setGenre(this.queue.getGenre());
        audio.setSubGenre(this.queue.getSubGenre());
        audio.setMood(this.queue.getMood());
        audio.setTempo(this.queue.getTempo());
        audio.setLanguage(this.queue.getLanguage());
        audio.setMusicDirectorComposer(this.queue.getMusicDirectorComposer());
        audio.setReleaseYear(this.queue.getReleaseYear());
        audio.setCategory(this.queue.getCategory());
        audio.setRating(this.queue.getRating());
        audio.setCast_enabled(this.queue.getCast_enabled());
        audio.setAgeRating(this.queue.getAgeRating());
        audio.setCriticRating(this.queue.getCriticRating());
        audio.setKeywords(this.queue.getKeywords());
        audio.setEpisodeNumber(this.queue.getEpisodeNumber());
        audio.setSeasonNumber(this.queue.getSeasonNumber());
        audio.setSubtitleEnabled(this.queue.getSubtitleEnabled());
        audio.setSelectedSubtitleLanguage(this.queue.getSelectedSubtitleLanguage());
        audio.setLyricsType(this.queue.getLyricsType());
        audio.setUserRating(this.queue.getUserRating());
        audio.setVideoQuality(this.queue.getVideoQuality());
        audio.setAudioQuality(this.queue.getAudioQuality());
        audio.setLabel(this.queue.getLabel());
        audio.setLabelId(this.queue.getLabelId());
        // Boolean-style values use is-prefixed getters here and for isFavorite; every other value
        // is read through a get-prefixed getter.
        audio.setOriginal(this.queue.isOriginal());
        audio.setContentPayType(this.queue.getContentPayType());
        audio.setItype(this.queue.getItype());
        audio.setType(this.queue.getType());
        audio.setImage(this.queue.getImage());
        audio.setDuration(this.queue.getDuration());
        audio.setCast(this.queue.getCast());
        audio.setExplicit(this.queue.getExplicit());
        audio.setPid(this.queue.getPid());
        audio.setMovierights(this.queue.getMovierights());
        audio.setAttribute_censor_rating(this.queue.getAttribute_censor_rating());
        audio.setNudity(this.queue.getNudity());
        audio.setF_playcount(this.queue.getF_playcount());
        audio.setS_artist(this.queue.getS_artist());
        audio.setArtist(this.queue.getArtist());
        audio.setLyricsLanguage(this.queue.getLyricsLanguage());
        audio.setLyricsLanguageId(this.queue.getLyricsLanguageId());
        audio.setLyricsFilePath(this.queue.getLyricsFilePath());
        audio.setF_fav_count(this.queue.getF_fav_count());
        audio.setSynopsis(this.queue.getSynopsis());
        audio.setDescription(this.queue.getDescription());
        audio.setVendor(this.queue.getVendor());
        audio.setCountEraFrom(this.queue.getCountEraFrom());
        audio.setCountEraTo(this.queue.getCountEraTo());
        // The four skip values are copied as credit first, then intro, each with its ET value
        // before its ST value.
        audio.setSkipCreditET(this.queue.getSkipCreditET());
        audio.setSkipCreditST(this.queue.getSkipCreditST());
        audio.setSkipIntroET(this.queue.getSkipIntroET());
        audio.setSkipIntroST(this.queue.getSkipIntroST());
        audio.setUserId(this.queue.getUserId());
        audio.setThumbnailPath(this.queue.getThumbnailPath());
        // The remaining P-prefixed values are copied as one block; PName and PType were set
        // earlier.
        audio.setPSubName(this.queue.getPSubName());
        audio.setPReleaseDate(this.queue.getPReleaseDate());
        audio.setPDescription(this.queue.getPDescription());
        audio.setPNudity(this.queue.getPNudity());
        audio.setPRatingCritics(this.queue.getPRatingCritics());
        audio.setPMovieRights(this.queue.getPMovieRights());
        audio.setPGenre(this.queue.getPGenre());
        audio.setPLanguage(this.queue.getPLanguage());
        audio.setPImage(this.queue.getPImage());
        audio.setHeading(this.queue.getHeading());
        audio.setDownloadAll(this.queue.getDownloadAll());
        audio.setParentThumbnailPath(this.queue.getParentThumbnailPath());
        audio.setDownloadRetry(this.queue.getDownloadRetry());
        audio.setFavorite(this.queue.isFavorite());
        audio.setPlanName(this.queue.getPlanName());
        audio.setPlanType(this.queue.getPlanType());
        // Stream, start, expiry, play-validity and DRM license values close the copy, along with
        // the share link.
        audio.setContentStreamDate(this.queue.getContentStreamDate());
        audio.setContentStreamDuration(this.queue.getContentStreamDuration());
        audio.setPercentDownloaded(this.queue.getPercentDownloaded());
        audio.setContentStartDate(this.queue.getContentStartDate());
        audio.setContentExpiryDate(this.queue.getContentExpiryDate());
        audio.setContentPlayValidity(this.queue.getContentPlayValidity());
        audio.setDrmLicense(this.queue.getDrmLicense());
        audio.setF_playcount(this.queue.getF_playcount());
        audio.setContentShareLink(this.queue.getContentShareLink());
        // Only the new object is returned. Nothing is stored or sent here, so persisting it is up
        // to the caller.
        return audio;
    }

    // The 2 passed to the superclass is the parameter count of invoke. queue is stored after the
    // super call and never changes.
    public DownloadedAudioMapper(DownloadQueue queue, Continuation<? super DownloadedAudioMapper> completion) {
        super(2, (Continuation) completion);
        this.queue = queue;
    }
}
