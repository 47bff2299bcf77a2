package app.model;

/**
 * One entry of a Section; no caller reads a member of it.
 */
public final class Entry {
}
