/*
 * Bucket kinds keyed by numeric code and name string. fromCode scans every constant and returns
 * the first whose code matches, falling back to BUCKET_TYPE_DEFAULT for unknown codes.
 */
package app.selreto;

public enum BucketType {
BUCKET_TYPE_VIDEO_PLAYLIST(201,"bucket_type_video_playlist"),
    BUCKET_TYPE_MUSIC_VIDEO(202,"bucket_type_music_video"),
    BUCKET_TYPE_PLAYLIST_BG_BANNER(203,"bucket_type_playlist_bg_banner"),
    BUCKET_TYPE_PLAYLIST_16x9_ARTWORK(204,"bucket_type_playlist_16x9_artwork"),
    BUCKET_TYPE_BG_BANNER_1x1_ARTWORK(205,"bucket_type_bg_banner_1x1_artwork"),
    BUCKET_TYPE_TWO_ROW_1x1_ARTWORK(206,"bucket_type_two_row_1x1_artwork"),
    BUCKET_TYPE_2x2_GRID(207,"bucket_type_2x2_grid"),
    BUCKET_TYPE_BANNER(208,"banner"),
    BUCKET_TYPE_HEADER(209,"bucket_type_header"),
    BUCKET_TYPE_DEFAULT(999,"bucket_type_default");

    private BucketType(int code,String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * This public field is apart from Enum.name(); BUCKET_TYPE_BANNER holds "banner" here while
     * name() returns the constant's name.
     */
    public String name;
    public int code;

    /**
     * For example 208 gives BUCKET_TYPE_BANNER and 300 gives BUCKET_TYPE_DEFAULT.
     */
    public static BucketType fromCode(int code) {
        for (BucketType bucketType : BucketType.values()) {
            if(bucketType.code == code){
                return bucketType;
            }
        }
        return BucketType.BUCKET_TYPE_DEFAULT;
    }

    /** fromCode under the name the bucket adapters call. */
    public static BucketType fromValue(int code) {
        return fromCode(code);
    }
}
