/*
 * Runs one of two jobs picked by kind, casting target and payload to the types that job needs.
 * Kind 0 logs a failure through a billing client and hands the fixed b_2.l result to a listener.
 * Any other kind runs a Callable and completes a TaskCompletionSource with its value or error.
 * Callers must pair kind with matching objects, or the casts throw ClassCastException.
 */
package app.billing;

import com.google.android.gms.tasks.TaskCompletionSource;

import inapp.view.MlTaskException;

import purchase.ResponseHandler;

import java.util.concurrent.Callable;

public final class CallableTaskRunner implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public CallableTaskRunner(int kind,
                              Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                ResponseListener responseListener = (ResponseListener) this.payload;
                com.android.billingclient.api.BillingResult timeoutResult = com.android.billingclient.api.b_2.l;
                billingClientImpl.logFailure(24, 3, timeoutResult);
                ((ResponseHandler) responseListener).onResponse(timeoutResult);
                break;
            }
            default:
                Callable callable = (Callable) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                Object result;
                try {
                    result = callable.call();
                } catch (MlTaskException e) {
                    taskCompletionSource.setException(e);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(new MlTaskException("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                taskCompletionSource.setResult(result);
                break;
        }
    }
}
