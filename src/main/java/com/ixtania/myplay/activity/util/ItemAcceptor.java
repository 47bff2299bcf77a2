/*
 * Decides whether a dragged item may land at a target group and item.
 */
package com.ixtania.myplay.activity.util;

public interface ItemAcceptor{
    boolean accept(Object draggingItem, int targetGroup, int targetItem);
}
