// Stand-in for Firebase's app instance (obfuscated): its name and the deleted check.
package firebasecore;

public class AppInstance {
    public final String name;
    public boolean deleted;

    public AppInstance(String name) {
        this.name = name;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
