/*
 * Loads the database description from a JSON asset: a file name, a version and a list of
 * statements, each with ID, TYPE, TEXT and an optional VERSION. The statements are sorted by type
 * into a create list and an upgrade list, which DbHelper reads back as plain SQL text. If the
 * asset cannot be read or parsed, the errors are logged, the lists stay empty, the version stays 1
 * and getName falls back to a fixed name.
 */
package app.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.log.ErrorLogger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DbSchema {
    private Context context;
    private String name = null;
    private HashMap<String, SchemaQuery> queriesById;
    private ArrayList<SchemaQuery> allQueries;
    private ArrayList<SchemaQuery> upgradeQueries;
    private int version;

    DbSchema(Context context) {
        this.context = context;
        this.queriesById = new HashMap();
        this.allQueries = new ArrayList();
        this.upgradeQueries = new ArrayList();
        this.version = 1;
        loadSchema();
    }

    int getVersion() {
        return this.version;
    }

    /**
     * Keeps statements tagged with a version above oldVersion, in file order; with oldVersion 3,
     * statements tagged 2, 4 and 5 yield the last two.
     */
    ArrayList<String> getUpgradeQueries(int oldVersion) {
        ArrayList<String> result = new ArrayList();
        Iterator it = this.upgradeQueries.iterator();
        while (it.hasNext()) {
            SchemaQuery query = (SchemaQuery) it.next();
            if (query.getVersion() > oldVersion) {
                result.add(query.getText());
            }
        }
        return result;
    }

    /**
     * Holds the type 1 and type 10 statements in file order, so type 11 statements never run on a
     * fresh database.
     */
    ArrayList<String> getCreateQueries() {
        ArrayList<String> result = new ArrayList();
        Iterator it = this.allQueries.iterator();
        while (it.hasNext()) {
            result.add(((SchemaQuery) it.next()).getText());
        }
        return result;
    }

    String getName() {
        if (this.name == null) {
            this.name = "ha.db";
        }
        return this.name;
    }

    private void loadSchema() {
        JSONObject json = parseJson(readAsset("ha-dbschema.json"));
        try {
            this.name = json.getString("NAME");
            this.version = json.getInt("VERSION");
            JSONArray array = json.getJSONArray("QUERIES");
            // A malformed entry throws out of the loop, so the entries after it are skipped while
            // those before it stay loaded.
            for (int i = 0; i < array.length(); i++) {
                JSONObject qobject = array.getJSONObject(i);
                SchemaQuery query = new SchemaQuery(qobject.getString("ID"), qobject.getInt("TYPE"), qobject.getString("TEXT"));
                // A duplicate ID replaces the earlier map entry, but both statements remain in the
                // lists; a type other than 1, 10 or 11 reaches only the map.
                this.queriesById.put(query.getId(), query);
                // type 1: create only, 10: create and upgrade, 11: upgrade only
                if (query.getType() == 1) {
                    this.allQueries.add(query);
                } else if (query.getType() == 11) {
                    try {
                        // A missing or non-integer VERSION is ignored and leaves the default of 1,
                        // which getUpgradeQueries never selects for an oldVersion of 1 or more.
                        query.setVersion(qobject.getInt("VERSION"));
                    } catch (Exception e) {
                    }
                    this.upgradeQueries.add(query);
                } else if (query.getType() == 10) {
                    try {
                        query.setVersion(qobject.getInt("VERSION"));
                    } catch (Exception e) {
                    }
                    this.upgradeQueries.add(query);
                    this.allQueries.add(query);
                }
            }
        } catch (JSONException e2) {
            ErrorLogger.getInstance().log(e2);
        } catch (Exception e3) {
            ErrorLogger.getInstance().log(e3);
        }
    }

    /**
     * Returns null, after logging, when the asset cannot be opened or read.
     */
    private String readAsset(String name) {
        try {
            InputStream inputStream = this.context.getAssets().open(name);
            // The asset is read until end of stream, whatever available() reports; the platform
            // default charset decodes it.
            int size = inputStream.available();
            ByteArrayOutputStream out = new ByteArrayOutputStream(size);
            byte[] chunk = new byte[4096];
            int n;
            while ((n = inputStream.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            byte[] buffer = out.toByteArray();
            inputStream.close();
            return new String(buffer);
        } catch (IOException e) {
            ErrorLogger.getInstance().log(e);
            return null;
        }
    }

    /**
     * Catching Throwable turns any failure, including a null string from readAsset, into a null
     * result, which loadSchema then logs as an Exception.
     */
    private JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Throwable e) {
            ErrorLogger.getInstance().log(e);
            return null;
        }
    }
}
