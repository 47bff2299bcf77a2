/*
 * Two constants, one for an install case and one for an update case.
 */
package account;

public enum InstallKind  {
   INSTALL, UPDATE; }
