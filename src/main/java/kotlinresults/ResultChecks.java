package kotlinresults;

/**
 * kotlin.ResultKt under the name Helpers imports: checkResult is throwOnFailure.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
