/*
 * Formats padding into one of two log texts chosen by kind: 0 is for the padding transform, and
 * any other value is for the button's padding; concatenation prints a null padding as null.
 */
package inapp.view;

import campaign.payload.Padding;
import kotlin.jvm.functions.Function0;

// transformPadding()
// createButton()
public final class PaddingTransformLog implements Function0 {
    public final int kind;
    public final Padding padding;

    public PaddingTransformLog(Padding padding, int kind) {
        this.kind = kind;
        this.padding = padding;
    }

    public Object invoke() {
        switch (kind) {
            case 0: {
                return "InApp_7.1.4_ViewEngine transformPadding() : Padding: " + padding;
            }
            default:
                return "InApp_7.1.4_ViewEngine createButton() : Padding: " + padding;
        }
    }
}
