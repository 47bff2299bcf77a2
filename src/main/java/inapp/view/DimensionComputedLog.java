/*
 * Formats a campaign dimension into one of two log texts picked by kind: 0 is for the primary
 * container's computed dimension, and anything else is for the button's campaign dimension.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import model.CampaignDimension;

// createPrimaryContainer()
// createButton()
public final class DimensionComputedLog implements Function0 {
    public final int kind;
    public final CampaignDimension dimension;

    public DimensionComputedLog(CampaignDimension dimension, int kind) {
        this.kind = kind;
        this.dimension = dimension;
    }

    public Object invoke() {
        // Any kind other than 0, negatives included, falls to the default branch.
        switch (kind) {
            case 0: {
                return "InApp_7.1.4_ViewEngine createPrimaryContainer() : Computed Dimension: " + dimension;
            }
            default: {
                return "InApp_7.1.4_ViewEngine createButton() : Campaign Dimension: " + dimension;
            }
        }
    }
}
