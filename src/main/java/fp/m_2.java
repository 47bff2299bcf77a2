package fp;

/**
 * kotlin.ResultKt under the name the coroutines use: b is throwOnFailure.
 */
public final class m_2 {
    private m_2() {
    }

    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
