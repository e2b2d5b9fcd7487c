// Stand-in for the Facebook SDK's obfuscated model task handler (its ModelManager.TaskHandler is package-private):
// a use case, its rule URI and version, and once loaded the rule file, the model and what to run then.
package g2;

import java.io.File;

public class h_2 {
    public String a;
    public String c;
    public int d;
    public File f;
    public b_2 g;
    public Runnable h;
}
