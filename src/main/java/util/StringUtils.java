/*
 * Concatenates a character onto a string, so a null string becomes "null" plus it.
 */
package util;

public abstract class StringUtils {
    public static String append(String s, char c) {
        return s + c;
    }
}
