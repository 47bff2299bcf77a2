/*
 * Two constants, one for an enabled state and one for a disabled state.
 */
package account;

public enum ToggleState{ ENABLED, DISABLED; }
