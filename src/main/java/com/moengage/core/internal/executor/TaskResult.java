package com.moengage.core.internal.executor;

/**
 * What a Task2 hands back from execute(): whether it succeeded and what it produced, passed on to
 * the TaskCompletionListeners.
 */
public class TaskResult {
    private boolean isSuccess;
    private Object payload;

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
