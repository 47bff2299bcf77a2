// The rich push templates' layouts under the names the MoEngage rich push sources use (the SDK's
// resource holder, not served): R.layout's entries.
package rich.push.res;

import com.ixtania.myplay.activity.R;

public final class Layouts {
    private Layouts() {
    }

    public static final int bigTextLayout = R.layout.moe_rich_push_big_text;
    public static final int imageBannerLayout = R.layout.moe_rich_push_image_banner;
    public static final int pictureLayout = R.layout.moe_rich_push_picture;
}
