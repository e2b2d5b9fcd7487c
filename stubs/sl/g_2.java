// Stand-in for Kotlin's obfuscated function type (kotlin.reflect.KFunction).
package sl;

public interface g_2<R> extends kotlin.reflect.KFunction<R> {
}
