/*
 * Exposes a single shared ViewUtils instance as an interface constant.
 */
package app.http2;

public interface UtilityHolder {
    public static final ViewUtils INSTANCE = new ViewUtils();
}
