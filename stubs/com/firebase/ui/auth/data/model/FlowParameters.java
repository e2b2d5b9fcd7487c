// Stand-in for FirebaseUI Auth's FlowParameters: the providers, the email link and whether saved credentials are used.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthUI;

import java.util.ArrayList;
import java.util.List;

public class FlowParameters {
    public List<AuthUI.IdpConfig> d = new ArrayList<>();
    public String j;
    public boolean l;
}
