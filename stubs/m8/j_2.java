// Stand-in for Firebase Realtime Database's write-completion listener (obfuscated name; not served): completes the write's task.
package m8;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2 {
    public final TaskCompletionSource source;

    public j_2(TaskCompletionSource source) {
        this.source = source;
    }

    public void a(Exception error) {
        if (error == null) {
            source.setResult(null);
        } else {
            source.setException(error);
        }
    }
}
