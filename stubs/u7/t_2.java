// Stand-in for an obfuscated Firebase Auth cache of the last credential request: its task and when it was stored.
package u7;

import com.google.android.gms.tasks.Task;

public class t_2 {
    public Task a;
    public long c;
}
