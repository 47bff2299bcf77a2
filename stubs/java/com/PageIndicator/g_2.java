package com.PageIndicator;

/**
 * Stand-in for MagicIndicator's title view type (R8 name {@code g_2}; the library is not served):
 * what a navigator adapter makes for each page.
 */
public interface g_2 {
}
