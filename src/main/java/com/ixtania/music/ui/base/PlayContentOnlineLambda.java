/*
 * Coroutine body that starts playback of one track from a list at a given position. p returns
 * early when the list is null, empty or too short for pos. A track without a URL goes to the
 * activity's fetchAndPlayContent by id and content type. A track with a URL is copied into a new
 * PlayableContentModel, played directly, and followed by pre-caching from that index. The whole
 * body sits in a try block, so any exception is printed and Unit is still returned.
 */
package com.ixtania.music.ui.base;

import android.text.TextUtils;

import com.ixtania.music.data.model.PlayableContentModel;
import com.ixtania.music.utils.CommonUtils;
import player.model.Track;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@kp.f_2(c = "com.ixtania.music.ui.base.BaseActivity$playContentOnline$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class PlayContentOnlineLambda extends kp.k_2 implements Function2 {
    public final BaseActivity activity;
    public final boolean isPause;
    public final int pos;
    public final ArrayList<Track> songDataList;

    // Parameters arrive in a different order from the fields: position, activity, list,
    // continuation, then the pause flag; m passes them in that order, so a change here must be
    // matched there.
    public PlayContentOnlineLambda(int i, BaseActivity baseActivity, ArrayList arrayList, kotlin.coroutines.Continuation continuation, boolean z) {
        super(continuation);
        songDataList = arrayList;
        pos = i;
        isPause = z;
        activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayContentOnlineLambda) (Object) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation<?>) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> m(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // m rebuilds with the same captured values, so each start uses the list, position and flag
        // given at construction.
        return (kotlin.coroutines.Continuation<Unit>) (Object) new PlayContentOnlineLambda(pos, activity, songDataList, continuation, isPause);
    }

    @Override
    public final Object p(Object obj) {
        int i;
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList arrayList = songDataList;
        try {
            // pos equal to or above the size ends quietly, e.g. pos 3 with 3 tracks; a negative
            // pos passes this test and makes get throw, which the catch below prints.
            if ((arrayList == null || arrayList.isEmpty()) || (i = pos) >= arrayList.size()) {
                return Unit.INSTANCE;
            }
            CommonUtils commonUtils = CommonUtils.instance;
            StringBuilder sb = new StringBuilder("BaseActivity-playContentOnline-track.id-");
            // Entries are cast from a raw list and may be null; the log line then shows null for
            // the id and URL.
            Track track = (Track) arrayList.get(i);
            Long trackId = track != null? new Long(track.getId()): null;
            StringBuilder idBuilder = sb.append(trackId).append("  track.url-");
            Track track2 = (Track) arrayList.get(i);
            String message = idBuilder.append(track2 != null ? track2.getUrl() : null).toString();
            commonUtils.getClass();
            CommonUtils.logDebugMessage("preCatchContent", message);
            Track track3 = (Track) arrayList.get(i);
            // TextUtils.isEmpty is true for a null URL, an empty URL and a null track, so each of
            // these takes the fetch path.
            if (TextUtils.isEmpty(track3 != null ? track3.getUrl() : null)) {
                CommonUtils.logDebugMessage("isPause", "BaseActivity-playContentOnline-1-isPause-" + isPause);
                // A null track reaching this line throws NullPointerException, which the catch
                // below prints.
                long id = ((Track) arrayList.get(i)).getId();
                Track track4 = (Track) arrayList.get(i);
                // The content type is turned into text and parsed back to an Integer; text that
                // does not parse as an int throws NumberFormatException, caught below.
                String contentType = track4 != null ? String.valueOf(track4.getContentType()) : null;
                activity.fetchAndPlayContent(id, contentType != null ? new Integer(Integer.parseInt(contentType)) : null, isPause);
            } else {
                StringBuilder sb2 = new StringBuilder(
                        "BaseActivity-playContentOnline-PlayDirectWithoutApiCall-track.id-"
                );
                Track track5 = (Track) arrayList.get(i);
                Long trackId2 = track5 != null?
                        new Long(track5.getId())
                        : null;
                StringBuilder idBuilder2 = sb2.append(trackId2).append("  track.url-");
                Track track6 = (Track) arrayList.get(i);
                CommonUtils.logDebugMessage("preCatchContent", idBuilder2.append(track6 != null? track6.getUrl(): null).toString());
                // Direct-play path: track fields are written into a fresh model, each write
                // guarded by null checks down its getter chain, so a null level skips that write
                // without error.
                PlayableContentModel playableContentModel = new PlayableContentModel();
                PlayableContentModel.Data data = playableContentModel.getData();
                PlayableContentModel.Data.Head head = data != null? data.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData = head != null? head.getHeadData(): null;
                if (headData != null) {
                    Track track7 = (Track) arrayList.get(i);
                    Long trackId3 = track7 != null? new Long(track7.getId()): null;
                    // String.valueOf turns a null id into the text "null", not a null value.
                    headData.setId(String.valueOf(trackId3));
                }
                PlayableContentModel.Data data2 = playableContentModel.getData();
                PlayableContentModel.Data.Head head2 = data2 != null? data2.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData2 = head2 != null? head2.getHeadData(): null;
                PlayableContentModel.Data.Head.HeadData.Misc misc = headData2 != null? headData2.getMisc(): null;
                if (misc != null) {
                    Track track8 = (Track) arrayList.get(i);
                    // The same URL is written here and into the DRM url below; a null or empty URL
                    // cannot reach this branch, since isEmpty sent it to the fetch path.
                    misc.setUrl(String.valueOf(track8 != null? track8.getUrl(): null));
                }
                PlayableContentModel.Data data3 = playableContentModel.getData();
                PlayableContentModel.Data.Head head3 = data3 != null? data3.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData3 = head3 != null? head3.getHeadData(): null;
                PlayableContentModel.Data.Head.HeadData.Misc misc2 = headData3 != null? headData3.getMisc(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.DownloadLink downloadLink = misc2 != null? misc2.getDownloadLink(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.DownloadLink.Drm drm = downloadLink != null? downloadLink.getDrm(): null;
                if (drm != null) {
                    Track track9 = (Track) arrayList.get(i);
                    drm.setUrl(String.valueOf(track9 != null? track9.getUrl(): null));
                }
                PlayableContentModel.Data data4 = playableContentModel.getData();
                PlayableContentModel.Data.Head head4 = data4 != null? data4.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData4 = head4 != null? head4.getHeadData(): null;
                PlayableContentModel.Data.Head.HeadData.Misc misc3 = headData4 != null? headData4.getMisc(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.DownloadLink downloadLink2 = misc3 != null? misc3.getDownloadLink(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.DownloadLink.Drm drm2 = downloadLink2 != null? downloadLink2.getDrm(): null;
                if (drm2 != null) {
                    Track track10 = (Track) arrayList.get(i);
                    // A null token is stored as the text "null" by String.valueOf.
                    drm2.setToken(String.valueOf(track10 != null? track10.getDrmToken(): null));
                }
                PlayableContentModel.Data data5 = playableContentModel.getData();
                PlayableContentModel.Data.Head head5 = data5 != null? data5.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData5 = head5 != null? head5.getHeadData(): null;
                PlayableContentModel.Data.Head.HeadData.Misc misc4 = headData5 != null? headData5.getMisc(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.Sl sl = misc4 != null? misc4.getSl(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.Sl.Lyric lyric = sl != null? sl.getLyric(): null;
                if (lyric != null) {
                    Track track11 = (Track) arrayList.get(i);
                    // Stored as is, so a null lyrics URL stays null, unlike the fields above.
                    lyric.setLink(track11 != null? track11.getLyricsUrl(): null);
                }
                // Set on the activity before playContent, which also receives the same flag.
                activity.isPause = isPause;
                StringBuilder sb3 = new StringBuilder("playContentOfflineDeviceSongs: ");
                PlayableContentModel.Data data6 = playableContentModel.getData();
                PlayableContentModel.Data.Head head6 = data6 != null? data6.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData6 = head6 != null? head6.getHeadData(): null;
                PlayableContentModel.Data.Head.HeadData.Misc misc5 = headData6 != null? headData6.getMisc(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.Sl sl2 = misc5 != null? misc5.getSl(): null;
                PlayableContentModel.Data.Head.HeadData.Misc.Sl.Lyric lyric2 = sl2 != null? sl2.getLyric(): null;
                String link = lyric2 != null? lyric2.getLink(): null;
                // Debug line read back from the model: the lyric link, then the misc url logged
                // under the title label.
                StringBuilder linkBuilder = sb3.append(link).append(" title=> ");
                PlayableContentModel.Data data7 = playableContentModel.getData();
                PlayableContentModel.Data.Head head7 = data7 != null? data7.getHead(): null;
                PlayableContentModel.Data.Head.HeadData headData7 = head7 != null? head7.getHeadData(): null;
                PlayableContentModel.Data.Head.HeadData.Misc misc6 = headData7 != null? headData7.getMisc(): null;
                String title = misc6 != null? misc6.getUrl(): null;
                CommonUtils.logDebugMessage("ContentOffline", linkBuilder.append(title).toString());
                CommonUtils.logDebugMessage("isPause", "BaseActivity-playContentOnline-2-isPause-" + isPause);
                activity.playContent(playableContentModel, isPause);
                CommonUtils.logDebugMessage("preCatchApiCall", "BaseActitvity-playContentOnline");
                // Passes the static BaseActivity.trackList together with the index i taken from
                // songDataList.
                activity.preCacheContent(BaseActivity.trackList, i, false);
            }
        } catch (Exception e) {
            // Exceptions from any step, including the play and pre-cache calls, end here; nothing
            // is retried and Unit is returned.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
