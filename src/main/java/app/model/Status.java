package app.model;

/**
 * The status a Response carries; no caller reads a member of it.
 */
public final class Status {
}
