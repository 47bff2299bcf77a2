/*
 * Lazily supplies the fixed isInteractiveEvent() error-log prefix tied to a CoreEvaluator; the
 * text carries its own hard-coded tag rather than one read from the evaluator.
 */
package sdk.core;

import com.moengage.core.manager.CoreEvaluator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsInteractiveEventLog extends Lambda implements Function0 {
    public final CoreEvaluator $evaluator;

    public IsInteractiveEventLog(CoreEvaluator _coreEvaluator) {
        super(0);
        this.$evaluator = _coreEvaluator;
    }

    @Override
    public final Object invoke() {
        // Dereferencing the evaluator makes invoke throw NullPointerException when it is null; its
        // value never reaches the message.
        this.$evaluator.getClass();
        return "Core_MoECoreEvaluator isInteractiveEvent() : ";
    }
}
