/*
 * Holds a container's border width and radius and turns them into a styling log text when invoke()
 * runs, so width 2 and radius 8 give borderWidth: 2, borderRadius: 8.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class ContainerBorderStyleLog implements Function0 {
    public final int borderWidth;
    public final int borderRadius;

    public ContainerBorderStyleLog(int borderWidth, int borderRadius) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    @Override
    public Object invoke() {
        return "InApp_7.1.4_ViewEngine styleContainer() : borderWidth: " + borderWidth + ", borderRadius: " + borderRadius;
    }
}
