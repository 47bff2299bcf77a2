/*
 * Builds one of two log texts about a widget, chosen by kind: 0 gives the close-button message,
 * and any other value gives the image-view completion message.
 */
package inapp.view;

import campaign.payload.Widget;
import kotlin.jvm.functions.Function0;

// createCloseButton()
// createImageView()
public final class CloseButtonCreationLog implements Function0 {
    public final int kind;
    public final Widget widget;

    public CloseButtonCreationLog(Widget widget, int kind) {
        this.kind = kind;
        this.widget = widget;
    }

    /**
     * The widget is appended by string concatenation, so a null widget prints as null.
     */
    public Object invoke() {
        switch (kind) {
            case 0: {
                return "InApp_7.1.4_ViewEngine createCloseButton() : Will create close button. " + widget;
            }
            default:
                return "InApp_7.1.4_ViewEngine createImageView() : widget: " + widget + " creation completed";
        }
    }

}
