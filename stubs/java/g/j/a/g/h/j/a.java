// Stands in for MoEngage's cards logout task under its R8 name (MoEngage Android SDK, cards module,
// not served): on logout the cards module's stored cards go; none are kept here (no cards server),
// so the task has nothing to clear.
package g.j.a.g.h.j;

import android.content.Context;

import com.moengage.core.internal.executor.Task2;
import com.moengage.core.internal.executor.TaskResult;

public final class a implements Task2 {
    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    @Override
    public TaskResult execute() {
        TaskResult result = new TaskResult();
        result.setSuccess(true);
        return result;
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "CARDS_LOGOUT";
    }
}
