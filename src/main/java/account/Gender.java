/*
 * Three gender constants, with no fields or behavior beyond them.
 */
package account;

public enum Gender { MALE,FEMALE,OTHER; }
