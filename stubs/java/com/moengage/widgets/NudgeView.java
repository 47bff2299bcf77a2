package com.moengage.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.moengage.core.internal.executor.TaskCompletionListener;
import com.moengage.core.internal.executor.TaskManager2;
import com.moengage.core.internal.executor.TaskProcessor;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.inapp.internal.model.InAppViewData;
import com.moengage.inapp.internal.task.BuildNudgeViewTask;

import java.lang.ref.WeakReference;

/**
 * Stand-in for MoEngage's in-app nudge view (the marketing SDK is not served): the place a
 * nudge campaign is shown in. Initialised, it stays gone and asks the in-app module for a nudge
 * (a BuildNudgeViewTask under this view's tag); a built nudge's view is added and shown on the
 * main thread. The in-app view engine builds no view, so none comes.
 */
public class NudgeView extends FrameLayout implements TaskCompletionListener {

    private final String nudgeTag = String.valueOf(hashCode());
    private WeakReference<TaskCompletionListener> listener;

    public NudgeView(Context context) {
        super(context);
    }

    public NudgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks the in-app module for a nudge for this view, once per view. */
    public void initialiseNudgeView(Activity activity) {
        if (listener != null) return;
        setVisibility(GONE);
        listener = TaskProcessor.getInstance().addListener(this);
        TaskManager2.getInstance().addTaskToQueue2(new BuildNudgeViewTask(activity.getApplicationContext(), nudgeTag));
    }

    /** The initialisation under its R8 name, called as the screen resumes. */
    public void e(Activity activity) {
        initialiseNudgeView(activity);
    }

    @Override
    public void onTaskCompleted(String taskTag, TaskResult result) {
        if (!"BUILD_NUDGE_VIEW_TASK".equals(taskTag) || !result.isSuccess()) return;
        final InAppViewData data = (InAppViewData) result.getPayload();
        if (!nudgeTag.equals(data.nudgeTag)) return;
        post(() -> {
            addView(data.view);
            setVisibility(VISIBLE);
        });
    }
}
