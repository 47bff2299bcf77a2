/*
 * Keeps a statement's SQL and its minVersion, starting at 1; the id and type arguments are not
 * stored.
 */
package gamification.db;

public final class QueryEntry {
    public final String sql;
    public int minVersion;

    public QueryEntry(String id, int type, String sql) {
        this.sql = sql;
        this.minVersion = 1;
    }
}
