// Stand-in for kotlinx-coroutines' obfuscated CoroutineScope (kotlinx.coroutines.CoroutineScope).
package on;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
