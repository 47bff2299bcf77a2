/*
 * Formats one of three values into a view-engine log text selected by kind: a campaign dimension
 * for 0, a button style for 1, and a widget for any other kind.
 */
package inapp.view;

import campaign.payload.Widget;
import kotlin.jvm.functions.Function0;
import model.CampaignDimension;
import style.ButtonStyle;

// createPrimaryContainer()
// createButton()
// createImageView()
public final class WidgetCreationLog implements Function0 {
    public final int kind;
    public final Object widget;

    public WidgetCreationLog(Object widget, int kind) {
        this.kind = kind;
        this.widget = widget;
    }

    public Object invoke() {
        // Each branch casts the stored object, so its type must match the kind or invoke() throws
        // ClassCastException; a null passes every cast and prints as null.
        switch(kind){
            case 0: {
                return "InApp_7.1.4_ViewEngine createPrimaryContainer() : Campaign Dimension: " + (CampaignDimension)widget;
            }
            case 1: {
                return "InApp_7.1.4_ViewEngine createButton() : Style: " + (ButtonStyle)widget;
            } default: {
                return "InApp_7.1.4_ViewEngine createImageView() : widget: " + (Widget) widget + " creation completed.";
            }
        }
    }
}
