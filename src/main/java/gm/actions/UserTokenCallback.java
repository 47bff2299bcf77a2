/*
 * Reads the first cursor row into a new UserToken on the given client, taking column 0 as id and
 * column 1 as name; an empty cursor leaves userInfo unchanged.
 */
package gm.actions;

import android.database.Cursor;

import data.CursorReader;
import model.UserToken;

public final class UserTokenCallback extends CursorReader {
    public final GmActionsClient client;

    @Override // data.CursorReader
    public final void readCursor(Cursor cursor) {
        if (cursor.getCount() >= 1) {
            if (cursor.moveToFirst()) {
                this.client.userInfo = new UserToken();
                this.client.userInfo.id = cursor.getInt(0);
                this.client.userInfo.name = cursor.getString(1);
            }
        }
    }

    public UserTokenCallback(GmActionsClient client) {
        this.client = client;
    }
}
