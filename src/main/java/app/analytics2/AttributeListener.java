/*
 * Listener told about a UserAttribute when one is added or removed.
 */
package app.analytics2;

public interface AttributeListener {
    void onAttributeAdded(UserAttribute userAttribute);

    void onAttributeRemoved(UserAttribute userAttribute);
}
