// Stand-in for Kotlin's obfuscated result helpers (kotlin.ResultKt): throwOnFailure as m.
package u;

public final class ResultKt {
    private ResultKt() {
    }

    public static void m(Object result) {
        if (result instanceof kotlin.Result.Failure) {
            ResultKt.<RuntimeException>rethrow(((kotlin.Result.Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
