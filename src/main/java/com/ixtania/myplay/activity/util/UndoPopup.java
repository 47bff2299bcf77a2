/*
 * Shows a timed popup with a removed track's title and an undo button, and holds at most one
 * pending track and position. Showing a new track first commits the previous one with isManual
 * true. The undo button reports onUndo. The three-second timer or expirePending reports onCommit
 * with isManual false. A pending position of -1 means nothing is waiting, and each of these paths
 * clears the pending fields.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;

public class UndoPopup{

    public interface UndoListener {
        void onCommit(Track track, int position, boolean isManual);
        void onUndo(Track track, int position);
    }

    Context context;
    private UndoListener listener;
    private PopupWindow popupWindow;
    private Button undoButton;
    private TextView messageView;
    private float density;

    private Track pendingTrack = null;
    private int pendingPosition = -1;

    int dismissDelayMs = 3000;      // 3 seconds
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the popup.
     */
    Handler handler = new Handler();

    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The -1 check makes the timer do nothing if an undo or a commit has already
                // cleared the pending state.
                if (pendingPosition != -1) dismissAndNotify(pendingPosition, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public UndoPopup(Context context, final UndoListener listener) {
        this.context = context;
        this.listener = listener;

        final Resources res = getContext().getResources();
        density = res.getDisplayMetrics().density;

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.undo_popup, null);
        undoButton = (Button) dialogView.findViewById(R.id.undo);
        undoButton.setText(R.string.undo);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so that it cannot commit the track that is being
                // restored.
                handler.removeCallbacks(dismissRunnable);
                listener.onUndo(pendingTrack, pendingPosition);
                popupWindow.dismiss();
                clearPending();
            }
        });

        messageView = (TextView) dialogView.findViewById(R.id.text);

        popupWindow = new PopupWindow(dialogView);
        popupWindow.setAnimationStyle(R.style.fade_animation);
        // Width is chosen by screen width in dp; e.g. 1080 px at density 3 is 360 dp, which falls
        // in the under-500 band and gives 330 dp, or 990 px.
        float dpWidth = context.getResources().getDisplayMetrics().widthPixels / density;
        if (dpWidth < 300) {
            popupWindow.setWidth((int) (density * (280)));
        } else if (dpWidth <350){
            popupWindow.setWidth((int) (density * (300)));
        }else if (dpWidth < 500){
            popupWindow.setWidth((int) (density * (330)));
        }else{
            popupWindow.setWidth((int) (density * (450)));
        }
        popupWindow.setHeight((int) (density * (56)));
    }

    private void dismissAndNotify(int positionToRemove, boolean isManual) {
        try {
            // For -1, onCommit is skipped, but the popup is still dismissed.
            if (positionToRemove != -1) {
                listener.onCommit(pendingTrack, positionToRemove, isManual);
            }
            popupWindow.dismiss();
            clearPending();
        }catch (Exception e){
            // Pending state is cleared even if the listener or the dismissal throws, so a later
            // show cannot commit the same track again.
            clearPending();
            e.printStackTrace();
        }
    }

    private android.content.Context getContext() {
        return context;
    }

    private void clearPending() {
        pendingTrack = null;
        pendingPosition = -1;
    }

    public void expirePending() {
        try {
            handler.removeCallbacks(dismissRunnable);
            if (pendingPosition != -1) {
                //that means some swipe pending
                dismissAndNotify(pendingPosition, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(RecyclerView actionBarContainerView, Track track, int position) {
        AppLogger.logInfo("Dismiss","position:"+pendingPosition);
        // Commits any earlier removal before its fields are overwritten, so two quick removals are
        // both reported.
        commitPending();
        AppLogger.logInfo("Dismiss","position1:"+pendingPosition);
        pendingTrack = track;
        pendingPosition = position;
        messageView.setText(track.getTitle());
        popupWindow.showAtLocation(actionBarContainerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (density * 25));

        // Posted only after the pending fields are set, so when the timer fires it commits this
        // track.
        handler.postDelayed(dismissRunnable, dismissDelayMs);
    }

    public void commitPending() {
        handler.removeCallbacks(dismissRunnable);              // stop the timer
        if (pendingPosition != -1) {                           // commit previous deletion if any
            dismissAndNotify(pendingPosition, true);
        }
    }
}
