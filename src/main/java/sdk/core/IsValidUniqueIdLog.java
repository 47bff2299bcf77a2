/*
 * Lazily supplies the fixed isValidUniqueId() error-log prefix tied to a CoreEvaluator, with a
 * hard-coded tag in the text.
 */
package sdk.core;

import com.moengage.core.manager.CoreEvaluator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsValidUniqueIdLog extends Lambda implements Function0 {
    public final CoreEvaluator $evaluator;

    public IsValidUniqueIdLog(CoreEvaluator _coreEvaluator) {
        super(0);
        this.$evaluator = _coreEvaluator;
    }

    @Override
    public final Object invoke() {
        // This call can only fail, with NullPointerException, if the evaluator is null; the
        // returned string does not depend on it.
        this.$evaluator.getClass();
        return "Core_MoECoreEvaluator isValidUniqueId() : ";
    }
}
