/*
 * Holds a streaming configuration: text fields, segment and label lists, a byte payload, a ratio,
 * two coded ints and many nested settings objects, all read through getters. The presenceBits mask
 * records which optional fields are set, and each has* method tests one bit. The nested getters
 * return each type's default instance instead of null, so use has* to tell absent from default.
 * The coded ints are read through the same mappings that PrimaryTypeVerifier and
 * SecondaryTypeVerifier check. The shared DEFAULT_INSTANCE is registered with zzed at class load,
 * and zzg creates instances, factories and that default on request.
 */
package app.streamconfig;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzej;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

import adapter.RowsAdapter;
import notification.config.StringConstants;
import app.support.ObjectUtils;

public final class StreamConfig extends zzed implements zzfp {
    private Metadata metadata;
    private zzdb payload = zzdb.zzb;
    private String title = "";
    /**
     * Starts as the list zzed.zzO() returns; setSegment may swap it for another list before
     * writing.
     */
    private zzel segments = zzed.zzO();
    private zzej extraSegments = zzed.zzN();
    private String label = "";
    private TrackGroup trackInfo;
    private zzel extraLabels = zzed.zzO();
    private boolean enabled = true;
    private NetworkSettings networkSettings;
    private ChannelSettings channelSettings;
    /**
     * Whether this was set is tracked by bit 32 (hasRatio), not by its value, so 0.0 can still
     * count as set.
     */
    private double ratio;
    private LyricsSettings lyricsSettings;
    private PlaylistSettings playlistSettings;
    /**
     * Bit flags for optional fields: 16 label, 32 ratio, 64 payload, 128 metadata, 256 network,
     * 512 cache policy, 1024 device, 2048 track info, 4096 enabled. For example, 144 holds 128 and
     * 16, so hasMetadataFlag and hasLabel are true and hasRatio is false.
     */
    private int presenceBits;
    private DeviceInfo deviceInfo;
    /**
     * Raw codes; callers should read them through getLevel and getStatus, which map them and
     * replace a mapped 0 with 1.
     */
    private int levelValue;
    private int statusValue;
    private VideoSettings videoSettings;
    /**
     * Field initializers run in textual order, so this gets the same reference payload already
     * holds, zzdb.zzb.
     */
    private zzdb defaultPayload = payload;
    private AudioSettings audioSettings;
    private zzci cachePolicy;
    /**
     * Starts at 2, a value distinct from the 1 or 0 that zzg's second case stores. Case 0 returns
     * whatever is held.
     */
    private byte memoizedIsInitialized = 2;

    /**
     * Assigned before the static block runs because static initializers run in textual order, so
     * zzU registers a built object.
     */
    private static final StreamConfig DEFAULT_INSTANCE = new StreamConfig();

    static {
        zzed.zzU(StreamConfig.class, DEFAULT_INSTANCE);
    }

    public static StreamConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final AudioSettings getAudioSettings() {
        AudioSettings audioSettings = this.audioSettings;
        return audioSettings == null ? AudioSettings.defaultInstance() : audioSettings;
    }

    public final boolean hasDeviceFlag() {
        return (this.presenceBits & 1024) != 0;
    }

    public final boolean hasCachePolicy() {
        return (this.presenceBits & 512) != 0;
    }

    public final boolean hasLabel() {
        return (this.presenceBits & 16) != 0;
    }

    public final NetworkSettings getNetworkSettings() {
        NetworkSettings networkSettings = this.networkSettings;
        return networkSettings == null ? NetworkSettings.defaultInstance() : networkSettings;
    }

    /**
     * When unset this returns zzci.zzb() rather than a defaultInstance method like the other
     * nested getters.
     */
    public final zzci getCachePolicyValue() {
        zzci cachePolicy = this.cachePolicy;
        return cachePolicy == null ? zzci.zzb() : cachePolicy;
    }

    public final zzdb getPayload() {
        return this.payload;
    }

    public final PlaylistSettings getPlaylistSettings() {
        PlaylistSettings playlistSettings = this.playlistSettings;
        return playlistSettings == null ? PlaylistSettings.defaultInstance() : playlistSettings;
    }

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = this.deviceInfo;
        return deviceInfo == null ? DeviceInfo.defaultInstance() : deviceInfo;
    }

    public final boolean hasMetadataFlag() {
        return (this.presenceBits & 128) != 0;
    }

    public final boolean hasNetworkFlag() {
        return (this.presenceBits & 256) != 0;
    }

    public final boolean hasTrackInfo() {
        return (this.presenceBits & 2048) != 0;
    }

    public final boolean hasEnabledFlag() {
        return (this.presenceBits & 4096) != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i minus one. 0 returns the memoized byte. 1 and unknown codes store 1 when
        // obj is non-null, else 0, and return null. 2 builds the zzR table, 3 a new StreamConfig,
        // 4 a MessageFactory(0) and 5 the shared default.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = obj != null ? (byte) 1 : (byte) 0;
                return null;
            case 2:
                // The table holds PrimaryTypeVerifier and SecondaryTypeVerifier, which use the
                // same mappings as getStatus and getLevel, plus StringConstants.SCHEMA_FIELD_NAME
                // and Segment.class twice.
                Object[] objArr = {"", "", PrimaryTypeVerifier.INSTANCE, "", "", "", SecondaryTypeVerifier.INSTANCE, "", StringConstants.SCHEMA_FIELD_NAME, "",
                        "", "", "", "", Segment.class, "", "", Segment.class, "", "", "", "", "",
                        "", "", ""};
                return zzed.zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new StreamConfig();
            case 4:
                return new MessageFactory(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final VideoSettings getVideoSettings() {
        VideoSettings videoSettings = this.videoSettings;
        return videoSettings == null ? VideoSettings.defaultInstance() : videoSettings;
    }

    public final boolean hasRatio() {
        return (this.presenceBits & 32) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasPayloadFlag() {
        return (this.presenceBits & 64) != 0;
    }

    public final zzel getSegments() {
        return this.segments;
    }

    /**
     * Maps statusValue through ObjectUtils.incrementCode; a mapped 0 is reported as 1, so the
     * result is never 0.
     */
    public final int getStatus() {
        int incrementCode = ObjectUtils.incrementCode(this.statusValue);
        return incrementCode == 0 ? 1 : incrementCode;
    }

    public final int getSegmentCount() {
        return this.segments.size();
    }

    /**
     * segment.getClass() throws NullPointerException on a null segment before the list is touched.
     * When zzc() on the current list is false, the field is first replaced by zzP's result, so the
     * set lands on that list and not the old one.
     */
    public static void setSegment(StreamConfig streamConfig, int i, Segment segment) {
        segment.getClass();
        zzel zzel = streamConfig.segments;
        if (!zzel.zzc()) {
            streamConfig.segments = zzed.zzP(zzel);
        }
        streamConfig.segments.set(i, segment);
    }

    /**
     * Maps levelValue through RowsAdapter.mapCode; a mapped 0 becomes 1, so callers never see 0.
     */
    public final int getLevel() {
        int code = RowsAdapter.mapCode(this.levelValue);
        return code == 0 ? 1 : code;
    }

    public final ChannelSettings getChannelSettings() {
        ChannelSettings channelSettings = this.channelSettings;
        return channelSettings == null ? ChannelSettings.defaultInstance() : channelSettings;
    }

    public final LyricsSettings getLyricsSettings() {
        LyricsSettings lyricsSettings = this.lyricsSettings;
        return lyricsSettings == null ? LyricsSettings.defaultInstance() : lyricsSettings;
    }

    /**
     * getDefaultInstance2 returns the same shared DEFAULT_INSTANCE as getDefaultInstance.
     */
    public final Metadata getMetadata() {
        Metadata metadata = this.metadata;
        return metadata == null ? Metadata.getDefaultInstance2() : metadata;
    }
}
