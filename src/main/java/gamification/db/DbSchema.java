/*
 * Loads the database name, version and SQL statements from the asset gamification-dbschema.json,
 * then sorts the statements into create and upgrade lists by their TYPE. The JSON holds NAME,
 * VERSION and a QUERIES array whose objects carry ID, TYPE, TEXT and an optional VERSION. Parsing
 * happens once, in the constructor. Any failure is printed and keeps whatever was read up to that
 * point, starting from version 1 and a null name.
 */
package gamification.db;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger2;

public final class DbSchema {
    public String name;
    /**
     * Keyed by ID. A repeated ID replaces the earlier map value, while both entries stay in the
     * lists.
     */
    public final HashMap<String, QueryEntry> tables;
    public final ArrayList<QueryEntry> createQueries;
    public final ArrayList<QueryEntry> upgradeQueries;
    public final Context context;
    public int version;

    public DbSchema(Context context) {
        this.name = null;
        this.context = context;
        tables = new HashMap<>();
        createQueries = new ArrayList<>();
        upgradeQueries = new ArrayList<>();
        version = 1;
        try {
            String content = readSchemaJson();
            JSONObject json = null;
            try {
                json = new JSONObject(content);
            } catch (Throwable t) {
                Logger2.getInstance();
                t.printStackTrace();
            }
            name = json.getString("NAME");
            version = json.getInt("VERSION");
            JSONArray queries = json.getJSONArray("QUERIES");
            // An entry missing ID, TYPE or TEXT throws out of the loop. Entries already added
            // stay, and later ones are lost.
            for (int i = 0; i < queries.length(); i++) {
                JSONObject obj = queries.getJSONObject(i);
                String id = obj.getString("ID");
                int type = obj.getInt("TYPE");
                QueryEntry entry = new QueryEntry(id, type, obj.getString("TEXT"));
                tables.put(id, entry);
                // Type 1 runs on create, 11 on upgrade, 10 on both; other types are not run
                switch (type) {
                    case 1:
                        createQueries.add(entry);
                        break;
                    case 10:
                        try {
                            // A missing or non-integer VERSION leaves minVersion at 1, so
                            // onUpgrade picks the entry only when the old version is below 1.
                            entry.minVersion = obj.getInt("VERSION");
                        } catch (Exception unused) { }
                        upgradeQueries.add(entry);
                        createQueries.add(entry);
                        break;
                    case 11:
                        try {
                            entry.minVersion = obj.getInt("VERSION");
                        } catch (Exception unused2) { }
                        upgradeQueries.add(entry);
                        break;
                }
            }
        } catch (JSONException ex) {
            Logger2.getInstance();
            ex.printStackTrace();
        } catch (Exception e) {
            Logger2.getInstance();
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into memory in 4096-byte chunks; available() only sizes the buffer's
     * first allocation. The bytes are decoded with the platform default charset. Returns null on
     * an IOException, which the constructor turns into the default schema.
     */
    public final String readSchemaJson() {
        try {
            Context context = this.context;
            InputStream stream = context.getAssets().open("gamification-dbschema.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream(stream.available());
            byte[] chunk = new byte[4096];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            byte[] buffer = out.toByteArray();
            stream.close();
            return new String(buffer);
        } catch (IOException e) {
            Logger2.getInstance();
            e.printStackTrace();
            return null;
        }
    }
}
