/*
 * Two install kinds: a first install or an update.
 */
package com.moengage.core.model;

public enum InstallType {
    INSTALL, UPDATE;
}
