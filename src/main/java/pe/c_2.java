package pe;

import java.util.Set;

/**
 * Firebase's user-agent publisher under its R8 name: made by its component factory from the set of
 * library versions ({@link a_2}) that the container holds.
 */
public final class c_2 {
    public final Set<a_2> versions;

    public c_2(Set<a_2> versions) {
        this.versions = versions;
    }

    /** One library's version, as the container's set holds them. */
    public static final class a_2 {
    }
}
