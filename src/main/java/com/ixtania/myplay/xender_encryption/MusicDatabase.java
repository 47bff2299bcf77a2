/*
 * SQLite store with two tables, track details and ping events, opened through a versioned
 * SQLiteOpenHelper. Callers construct it, call open to get a writable database, call insertRow or
 * updateRow, then call close. The row methods use the database field that open sets. The positions
 * in COLUMNS drive both the schema SQL and the mapping of values to columns, so the arrays, the
 * CREATE strings and the callers' value order must change together.
 */
package com.ixtania.myplay.xender_encryption;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This clss handles the database actions of the music files.
 * 
 */
final class MusicDatabase
{
	static final String[] TABLES = {"track_detail_table", "ping_event_table"};
	/**
	 * Index 0 of each inner array is the autoincrement key; the row methods map values starting at
	 * index 1.
	 */
	static final String[][] COLUMNS = {{"sr_no","title", "album", "artist", "hashcode", "duration", "track_id"}, {"sr_no","event_url"}};

	/**
	 * hashcode is required; when not supplied, duration defaults to 0 and track_id to '0'.
	 */
	private static final String CREATE_TRACK_SQL = "create table IF NOT EXISTS " + TABLES[0] +
		 "(" + COLUMNS[0][0] + " integer primary key autoincrement," + 
			 COLUMNS[0][1] + " text not null, " + 
			 COLUMNS[0][2] + " text not null, " + 
			 COLUMNS[0][3] + " text not null, " +
			 COLUMNS[0][4] + " integer not null, " + 
			 COLUMNS[0][5] + " integer default 0," +
			 COLUMNS[0][6] + " text default '0');";

	private static final String CREATE_PING_SQL = "create table IF NOT EXISTS " + TABLES[1] +
		 "(" + COLUMNS[1][0] + " integer primary key autoincrement," +
			 COLUMNS[1][1] + " text not null);";
	 
    private Context context = null;
    private DatabaseHelper helper;
    private SQLiteDatabase database; 
 
    MusicDatabase(Context context)
    {
        this.context = context;
        helper = new DatabaseHelper(this.context);      
    }
 
    void close()
    {
    	helper.close();
    }
 
    /**
     * values[i] goes to column i+1, so a one-element array for table 1 fills event_url. Passing
     * more values than there are non-key columns throws ArrayIndexOutOfBoundsException. Returns
     * the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    long  insertRow(int tableIndex, String[] values)
    {
    	synchronized (this)
		{
	        ContentValues contentValues = new ContentValues();
	        for (int i = 0; i < values.length; i++)
	        {
	            contentValues.put(COLUMNS[tableIndex][i + 1], values[i]);
	        }
	        return database.insert(TABLES[tableIndex], null, contentValues);
		}
    }
 
    MusicDatabase open() throws SQLException
    {
        // Retries once after any Exception or Error; a second failure propagates to the caller.
        try
        {
			database = helper.getWritableDatabase();
        } catch (Error  | Exception exception)
        {
        	database = helper.getWritableDatabase();
        }
        return this;
    }
 
    int updateRow(int tableIndex, String[] values,String whereClause)
    {
    	synchronized (this)
		{
	        ContentValues contentValues = new ContentValues();
	        for (int i = 0; i < values.length; i++)
	        {
	            contentValues.put(COLUMNS[tableIndex][i + 1], values[i]);
	        }
	        // whereClause is used as-is with no bind arguments. Returns the number of rows
	        // changed.
	        return database.update(TABLES[tableIndex], contentValues, whereClause, null);
			
		}
    }
    
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            // Version 5 of "music_encryption_db"; installing with a higher version triggers
            // onUpgrade.
            super(context, "music_encryption_db", null, 5);
        }
 
        @Override
        public void onCreate(SQLiteDatabase database)
        {
            database.execSQL(CREATE_TRACK_SQL);
            database.execSQL(CREATE_PING_SQL);
        }
 
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	DebugLog.logDebug("DbDownVersion", "old:::"+oldVersion+":::new::::"+newVersion);
     	 
        }
 
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	DebugLog.logDebug("DbVersion", "old:::"+oldVersion+":::new::::"+newVersion);
        	// Only an upgrade from an older version to exactly 5 adds track_id and the ping table.
        	// CREATE_PING_SQL uses IF NOT EXISTS, so an existing ping table is kept.
        	if(oldVersion < 5 && newVersion == 5)
        	{
        		db.execSQL("ALTER TABLE " + TABLES[0] +
    		 		" ADD " + COLUMNS[0][6] + " text default '0';");
        		
        		db.execSQL(CREATE_PING_SQL);
        	}
        }
    }
    
    
}
