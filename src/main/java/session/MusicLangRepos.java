package session;

/** An item of an ItemsSnapshot's active, full-set and pending views; they only hold it. */
public class MusicLangRepos {
}
