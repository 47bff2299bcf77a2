/*
 * Formats a campaign dimension into one of four log texts selected by kind, covering the
 * exclusion, pop-up, text-view and bitmap-loading steps; the text is built only when invoke()
 * runs.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import model.CampaignDimension;

// getStyleDimensionsToExclude()
// setViewDimensionsPopUp()
// createTextView()
// loadBitmap()
public final class DimensionsExcludeLog implements Function0 {
    public final int kind;
    public final CampaignDimension dimension;

    public DimensionsExcludeLog(CampaignDimension campaignDimension, int kind) {
        this.kind = kind;
        this.dimension = campaignDimension;
    }

    public Object invoke() {
        // Kinds 0, 1 and 2 map to their own messages; 3 and every other value, negatives included,
        // get the loadBitmap text, so kind 5 logs as loadBitmap.
        switch (kind){
            case 0: {
                return "InApp_7.1.4_ViewEngine getStyleDimensionsToExclude() : toExclude: " + dimension;
            }
            case 1: {
                return "InApp_7.1.4_ViewEngine setViewDimensionsPopUp() : Campaign Dimension " + dimension;
            }
            case 2: {
                return "InApp_7.1.4_ViewEngine createTextView() : Final Dimensions: " + dimension;
            }
            default: {
                return "InApp_7.1.4_ViewEngine loadBitmap() : Final dimensions: " + dimension;
            }
        }
    }
}
