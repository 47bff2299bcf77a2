/*
 * Base for Task2 implementations that keeps a Context and one TaskResult, which stays marked
 * failed until a subclass calls buildResult.
 */
package com.moengage.core.internal.executor;

import android.content.Context;

public abstract class BaseTask implements Task2 {
    protected Context context;
    protected TaskResult result;

    public BaseTask(Context context) {
        this.context = context;
        result = new TaskResult();
        result.setIsSuccess(false);
    }

    /**
     * Mutates and returns the same result object on every call, so earlier callers see the new
     * payload and status.
     */
    public TaskResult buildResult(Object data, boolean isSuccess) {
        result.setPayload(data);
        result.setIsSuccess(isSuccess);
        return result;
    }

}
