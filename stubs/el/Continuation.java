// Stand-in for Kotlin's obfuscated continuation type (kotlin.coroutines.Continuation).
package el;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
