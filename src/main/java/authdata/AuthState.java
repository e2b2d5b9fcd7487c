/*
 * Holds one mutable FirebaseUI auth State, null until assigned.
 */
package authdata;

import com.firebase.ui.auth.data.model.State;

public class AuthState {
    public State state;
}
