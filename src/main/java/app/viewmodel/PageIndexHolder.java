/*
 * Immutable holder for one int index, fixed at construction.
 */
package app.viewmodel;

public final class PageIndexHolder {

    public final int index;

    public PageIndexHolder(int index) {
        this.index = index;
    }
}
