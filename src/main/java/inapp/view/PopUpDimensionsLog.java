/*
 * Formats a campaign dimension into one of two log texts by kind: 0 reports the pop-up view's
 * dimensions, and any other value reports the button's final dimensions; nothing is built until
 * invoke() runs.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import model.CampaignDimension;

// createPopUp()
// createButton()
public final class PopUpDimensionsLog implements Function0{
    public final int kind;
    public final CampaignDimension dimension;

    public PopUpDimensionsLog(CampaignDimension dimension, int kind) {
        this.kind = kind;
        this.dimension = dimension;
    }

    public Object invoke() {
        switch(kind){
            case 0: {
                return "InApp_7.1.4_ViewEngine createPopUp() : Pop up view Dimensions: " + dimension;
            }
            default: {
                return "InApp_7.1.4_ViewEngine createButton() : Final Dimensions: " + dimension;
            }
        }
    }

}
