package com.PageIndicator;

/**
 * Stand-in for MagicIndicator's line under the selected title (R8 name {@code e_2}; the library
 * is not served). The older screens give none.
 */
public interface e_2 {
}
