/*
 * An ArrayList that calls one weakly held observer after each of its overridden add, addAll,
 * remove, removeAll, removeRange and clear methods, whatever the call actually changed.
 * setObserver replaces any earlier observer, so only the last one registered is told.
 */
package app.ui.bucket.list;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Observable list
 */

public class ObservableList<E> extends ArrayList<E>{

    /**
     * Weak, so the list does not keep its observer alive; once the observer is collected,
     * notifications stop without any error.
     */
    public WeakReference<ListObserver> observer;


    @Override
    public void add(int index, E element) {
        super.add(index, element);
        notifyObservers();
    }

    @Override
    public boolean add(E e) {
        boolean t = super.add(e);
        notifyObservers();
        return t;
    }

    @Override
    public boolean addAll(int index, Collection c) {
        boolean t = super.addAll(index, c);
        // A bulk call notifies once for the whole batch, not once per element.
        notifyObservers();
        return t;
    }

    @Override
    public boolean addAll(Collection c) {
        boolean t =super.addAll(c);
        notifyObservers();
        return t;
    }

    @Override
    public void clear() {
        super.clear();
        notifyObservers();
    }

    public final void notifyObservers() {
        // An observer that was never set and one that has been collected are both treated as
        // absent.
        ListObserver h = (observer != null ) ? observer.get() : null;
        if (h != null) {
            h.onChanged();
        }
    }

    public void setObserver(ListObserver obs) {
        this.observer = new WeakReference<>(obs);
    }

    @Override
    public E remove(int index) {
        E t = super.remove(index);
        notifyObservers();
        return t;
    }

    @Override
    public boolean remove(Object o) {
        boolean t = super.remove(o);
        // Notifies even when nothing was removed and the result is false.
        notifyObservers();
        return t;
    }

    @Override
    public boolean removeAll(Collection c) {
        boolean t = super.removeAll(c);
        notifyObservers();
        return t;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notifyObservers();
    }

}
