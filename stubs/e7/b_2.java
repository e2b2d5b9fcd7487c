// Stand-in for Play Core's obfuscated task success listener.
package e7;

public interface b_2 {
    void onSuccess(Object result);
}
