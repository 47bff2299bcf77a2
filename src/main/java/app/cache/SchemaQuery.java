/*
 * One schema statement, holding its ID, numeric type code and SQL text, plus the schema version it
 * belongs to, which stays 1 unless setVersion is called.
 */
package app.cache;

class SchemaQuery {
    private String id;
    private String text;
    private int type;
    private int version;

    SchemaQuery(String id, int type, String text) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.version = 1;
    }

    void setVersion(int version) {
        this.version = version;
    }

    public String getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public int getType() {
        return this.type;
    }

    int getVersion() {
        return this.version;
    }
}
