/*
 * Records user actions in a local "actions" table and talks to a backend through request objects
 * queued on TrackDao.executor, each of which reports back to this client as its ResponseCallback
 * with a request code. Building the client with a non-null userKey starts a chain: the action-id
 * result (1004) stores actionIds and then asks for points (1003), which updates actionPoints and
 * tells the listener. A trigger result (1005) deletes the matching stored row, takes the server's
 * total and reports the recorded action. A response whose count is 401 goes to onTokenExpired2
 * instead.
 */
package gm.actions;

import androidx.work.StringBuilders;

import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Log;

import app.database.operations.DeleteActionsOperation;
import app.database.operations.InsertOperation;
import app.network2.ActionIdsRequest;
import app.network2.ActionTriggerRequest;
import app.network2.InviteUserRequest;
import app.network2.UserPointsRequest;
import model.UserToken;
import gamification.db.DatabaseManager;
import app.logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import countable.Countable;
import network.Response;
import network.ResponseCallback;
import network.RequestException;
import network.TrackDao;

/**
 * GmActionsClient Class used to communicate with Backend API and manage local database
 */
public final class GmActionsClient implements ResponseCallback {

    /**
     * Set to true on every 1005 success just before it is checked, so in this code the listener is
     * notified after each successful trigger.
     */
    public boolean notifyEnabled = true;

    public String userKey;
    public String token;
    /**
     * Last known total, starting at 0 and replaced by the 1003 points value or the 1005
     * totalPoints value.
     */
    public int actionPoints = 0;
    /**
     * Held weakly so this client does not keep the listener alive; every callback checks both the
     * reference and its target for null before calling it.
     */
    public WeakReference<ActionListener> listener;
    public UserToken userInfo;
    /**
     * Stays null until a 1004 response arrives, which replaces it whole.
     */
    public HashMap actionIds;
    /**
     * The key, prefix and sandbox flag are fixed at construction and passed unchanged into every
     * request.
     */
    public final String apiKey;
    public final String prefix;
    public final Boolean sandbox;



    /**
     * Interface ActionListener used just to receive action related events
     *
     */
    public interface ActionListener {
        /**
         * Called with the trigger response's pointsAdded, the new total and its accountKey.
         */
        void onActionRecorded(int points, int actionInt, String actionStr);

        /**
         * Called with the total from a 1003 response.
         */
        void onActionPointsUpdated(int points);

        /**
         * Called when any response has a count of 401.
         */
        void onTokenExpired2();
    }

    /**
     * The second argument becomes the token; with a null userKey no request is queued until
     * fetchActionIds is called directly.
     */
    public GmActionsClient(String userKey, String str, Boolean sandbox) {
        this.apiKey = "YOUR_API_KEY";
        this.userKey = userKey;
        this.token = str;
        this.actionIds = null;
        this.prefix = "Un";
        this.sandbox = sandbox;
        if (this.userKey != null) {
            fetchActionIds();
        }
    }

    /**
     * Returns the row id from executeWrite, or 0 for a null or empty action without touching the
     * database; the current userKey and token are stored with each row.
     */
    public final long insertAction(String str) {
        long rowId;
        if (!TextUtils.isEmpty(str)) {
            InsertOperation insertOperation = new InsertOperation("actions");
            insertOperation.values.put("action", str);
            insertOperation.values.put("key", this.userKey);
            insertOperation.values.put("tkn", this.token);
            // Truncates to whole seconds, so 5,999 ms is stored as 5.
            insertOperation.values.put("created_on", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
            DatabaseManager manager = DatabaseManager.instance;
            // Writes lock the shared DatabaseManager singleton, the same lock the delete in
            // onSuccess takes, so the two never use the helper at once.
            synchronized (manager) {
                rowId = manager.helper.executeWrite(insertOperation);
            }
            return rowId;
        }
        return 0L;
    }

    /**
     * The result arrives later in onSuccess or onFailure with code 1004; if queuing throws
     * RequestException it is printed and no callback follows.
     */
    public final void fetchActionIds() {
        try {
            TrackDao.executor.execute(new ActionIdsRequest(this, this.apiKey, this.userKey, this.token, this.prefix, this.sandbox));
        } catch (RequestException e) {
            Logger2.getInstance();
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as fetchActionIds with code 1003; onSuccess also calls this after each 1004
     * result.
     */
    public final void fetchActionPoints() {
        try {
            TrackDao.executor.execute(new UserPointsRequest(this, this.apiKey, this.userKey, this.token, this.prefix, this.sandbox));
        } catch (RequestException e) {
            Logger2.getInstance();
            e.printStackTrace();
        }
    }


    @Override // network.ResponseCallback
    public final void onSuccess(int requestCode, Response response) {
        if (response instanceof Countable) {
            Countable countable = (Countable) response;
            if (countable.getCount() == 401) {
                Log.d("GM-SDK", "onTokenExpired() --> onSuccess");
                WeakReference<ActionListener> weakReference = this.listener;
                if (weakReference != null && weakReference.get() != null) {
                    this.listener.get().onTokenExpired2();
                    return;
                }
                return;
            }
            int deleted = 0;
            // A 1006 result is cast and then nothing more is done with it.
            if (requestCode == 1006) {
                InviteUserRequest.InviteUserResponse inviteUserResponse = ((InviteUserRequest.InviteUserResponse) response);
                return;
            }
            if (requestCode == 1004) {
                Log.d("GM-SDK", "doGetActionIdsOperation() --> onSuccess");
                // Chaining here means points are fetched only once action ids have loaded.
                this.actionIds = ((ActionIdsRequest.ActionIdsResponse) response).actionIds;
                fetchActionPoints();
                return;
            } else if (requestCode == 1003) {
                Log.d("GM-SDK", "doGetUserActionPointsOperation() --> onSuccess");
                int points = ((UserPointsRequest.UserPointsResponse) response).points;
                this.actionPoints = points;
                WeakReference<ActionListener> weakReference2 = this.listener;
                if (weakReference2 != null && weakReference2.get() != null) {
                    this.listener.get().onActionPointsUpdated(this.actionPoints);
                    return;
                }
                return;
            } else if (requestCode == 1005) {
                Log.d("GM-SDK", "doTriggerActionOperation() --> onSuccess");
                this.notifyEnabled = true;
                ActionTriggerRequest.ActionTriggerResponse actionTriggerResponse = ((ActionTriggerRequest.ActionTriggerResponse) response);
                // sqlEscapeString quotes and escapes the key, so accountKey "login" with points 7
                // gives the clause action='login' AND id='7'.
                DeleteActionsOperation deleteActionsOperation = new DeleteActionsOperation(StringBuilders.appendAndBuild(new StringBuilder("action=").append(DatabaseUtils.sqlEscapeString(String.valueOf(actionTriggerResponse.accountKey))).append(" AND id='"), actionTriggerResponse.points, "'"));
                String str = actionTriggerResponse.accountKey;
                Log.d("GM-SDK", "record deleted() Query --> Name: " + str + "And autoId: " + actionTriggerResponse.points);
                DatabaseManager manager = DatabaseManager.instance;
                synchronized (manager) {
                    // Any positive row count from the delete counts as success; it only changes
                    // the log message.
                    if (manager.helper.executeWrite(deleteActionsOperation) > 0) {
                        deleted = 1;
                    }
                }
                Log.d("GM-SDK", deleted != 0 ? "record deleted() --> onSuccess" : "record deleted() --> onFailed");
                // The server's total replaces the local one rather than adding pointsAdded to it.
                this.actionPoints = actionTriggerResponse.totalPoints;
                int pointsAdded = actionTriggerResponse.pointsAdded;
                Log.d("GM-SDK", "notify --> " + this.notifyEnabled);
                if (this.notifyEnabled) {
                    WeakReference<ActionListener> weakReference3 = this.listener;
                    if (weakReference3 != null && weakReference3.get() != null) {
                        this.listener.get().onActionRecorded(pointsAdded, this.actionPoints, str);
                        return;
                    }
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }

    @Override // network.ResponseCallback
    public final void onFailure(int requestCode) {
        if (requestCode != 1004) {
            if (requestCode == 1003) {
                Log.d("GM-SDK", "doGetUserActionPointsOperation() --> onFailure");
                return;
            } else if (requestCode == 1005) {
                Log.d("GM-SDK", "doTriggerActionOperation() --> onFailure");
                return;
            } else {
                return;
            }
        }
        Log.d("GM-SDK", "doGetActionIdsOperation() --> onFailure");
    }


}
