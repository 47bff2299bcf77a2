/*
 * Exposes the fully qualified runtime name of TracksViewModel as a constant.
 */
package config;

public final class ClassNames {

    public static final String className = TracksViewModel.class.getName();
}
