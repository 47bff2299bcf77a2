// Stands in for MoEngage's cards sync task under its R8 name (MoEngage Android SDK, cards module,
// not served): the cards would be fetched from MoEngage's server, which is not rebuilt, so the task
// syncs nothing and reports that it failed.
package g.j.a.g.h.j;

import android.content.Context;

import com.moengage.core.internal.executor.Task2;
import com.moengage.core.internal.executor.TaskResult;

import g.j.a.g.g.g_2;

public final class b_2 implements Task2 {
    private final Context context;
    private final g_2 syncType;

    public b_2(Context context, g_2 syncType) {
        this.context = context;
        this.syncType = syncType;
    }

    @Override
    public TaskResult execute() {
        TaskResult result = new TaskResult();
        result.setSuccess(false);
        return result;
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "SYNC_CARDS";
    }
}
