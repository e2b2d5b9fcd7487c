// Stand-in for an obfuscated Firebase In-App Messaging campaign filter lambda.
package z;

public class a_2 implements com.google.android.gms.tasks.OnCompleteListener {
    public final Object manager;

    public a_2(Object manager) {
        this.manager = manager;
    }

    // For the sign-in handler: hands on the retrieved credential, or goes on without one.
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        if (manager instanceof d3.l_2) {
            d3.l_2 handler = (d3.l_2) manager;
            if (task.isSuccessful()) {
                handler.e(task.getResult());
            } else {
                handler.g();
            }
        }
    }
}
