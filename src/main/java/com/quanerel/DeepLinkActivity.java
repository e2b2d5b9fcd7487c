/*
 * Reads the link carried by the launching intent, takes the "invitedby" query value from it, shows
 * that value on screen and records it as the referrer of the Firebase user. onCreate waits on the
 * link task. When a user is already present it calls saveReferrer directly; otherwise it starts
 * anonymous sign-in and hands the value to AnonymousSignInListener along with this activity.
 * saveReferrer builds the shared database root in RootHolder.instance on first use, which later
 * calls reuse, and then writes the value under users, the key from user.h1(), and referred_by.
 */
package com.quanerel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.core.h0_2;
import com.google.firebase.database.core.t_2;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.pelteno.qr.scanner.R;

import h8.d_2;
import h8.g_2;

import java.util.Objects;
import java.util.regex.Pattern;

import k7.f_2;

import m8.e_2;
import m8.j_2;
import m8.k_2;
import m8.l_2;

import q8.b_2;
import q8.c_2;

import w1.AnonymousSignInListener;

import xd.RootHolder;

import app.ads.m_2;

public class DeepLinkActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DeepLinkActivity","onCreate");
        setContentView(R.layout.layout_deeplink_activity);

        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the task succeeds; only success is handled, so a failed task leaves the screen unchanged
        // and logs nothing.
        b_2.c().b(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        c_2 pendingDynamicLink = (c_2) o;
                        Uri deepLink = null;
                        // deepLink stays null unless the result, its field a and the string d are
                        // all non-null; the log below runs whenever a result exists, even if no
                        // link string was found.
                        if (pendingDynamicLink != null) {
                            DynamicLinkData linkData = pendingDynamicLink.a;
                            if(linkData!=null) {
                                if(linkData.d!=null) {
                                    deepLink = Uri.parse(linkData.d);
                                }
                            }
                            Log.d("DeepLinkActivity", "deeplink not null");
                        }

                        final FirebaseUser user = FirebaseAuth.getInstance().f;
                        if(deepLink!=null) {
                            // getBooleanQueryParameter returns false when the parameter is absent
                            // or its value is "false" or "0" in any case, so a referrer value of
                            // exactly "0" takes the error branch.
                            if (deepLink.getBooleanQueryParameter("invitedby", false)) {
                                final String referrerUid = deepLink.getQueryParameter("invitedby");
                                ((TextView) findViewById(R.id.extra_info)).setText(referrerUid);
                                Log.d("DeepLinkActivity", "referrerUid = " + referrerUid);

                                // With no user, the write is deferred: the anonymous sign-in
                                // listener receives this activity and the referrer value.
                                if (user == null) {
                                    Log.d("DeepLinkActivity", "createAnonymousAccountWithReferrerInfo");
                                    // Create anonymous Firebase user
                                    FirebaseAuth.getInstance().e().addOnSuccessListener(new AnonymousSignInListener(DeepLinkActivity.this, referrerUid));
                                } else {
                                    Log.i("DeepLinkActivity", "user is not null");
                                    // Save the referrer immediately, if signed in
                                    saveReferrer(user, referrerUid);
                                }
                            }
                            else{
                                Log.e("DeepLinkActivity", "invited by tag doesn't exist");
                            }
                        }
                        else {
                            Log.e("DeepLinkActivity", "deeplink is null");
                        }
                    }
                });
    }

    /**
     * Queues a write of referrerUid to users/<user.h1()>/referred_by and returns without waiting;
     * the completion task it creates is not returned, so callers get no success or failure signal.
     */
    public void saveReferrer(FirebaseUser user, String referrerUid) {

        // Lazily creates the root database reference
        if (RootHolder.instance == null) {
            f_2 app = f_2.d();
            app.b();
            String databaseUrl = app.c.c;
            if (databaseUrl == null) {
                app.b();
                if (app.c.g == null) {
                    throw new h8.b_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                }
                app.b();
                databaseUrl = "https://" + app.c.g + "-default-rtdb.firebaseio.com";
            }
            h8.f_2 database;
            synchronized (h8.f_2.class) {
                if (TextUtils.isEmpty(databaseUrl)) {
                    throw new h8.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                }
                Preconditions.checkNotNull(app, "Provided FirebaseApp must not be null.");
                app.b();
                g_2 component = app.d.a(g_2.class);
                Preconditions.checkNotNull(component, "Firebase Database component is not present.");
                // The parsed URL must carry an empty path, so a URL such as one ending in /users
                // throws here and only a root URL is accepted.
                e_2 parsedUrl = k_2.c(databaseUrl);
                if (!parsedUrl.b.isEmpty()) {
                    throw new h8.b_2("Specified Database URL '" + databaseUrl
                            + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                            + parsedUrl.b.toString());
                }
                database = component.a(parsedUrl.a);
            }
            // The connection object database.c is created once per database instance under that
            // instance's lock, so concurrent callers share one.
            synchronized (database) {
                if (database.c == null) {
                    Objects.requireNonNull(database.a);
                    database.c = t_2.a(database.b, database.a, database);
                }
            }
            // The root reference is stored and reused by every later call, skipping the setup
            // above.
            RootHolder.instance = new d_2(database.c, com.google.firebase.database.core.g_2.f);
        }

        // Each a(...) call appends one child key, giving users, then the key from h1(), then
        // referred_by.
        d_2 databaseReference = RootHolder.instance.a("users").a(user.h1()).a("referred_by");

        Node newNode;
        Node serverValues = m_2.u(databaseReference.b, null);

        {
            com.google.firebase.database.core.g_2 path = databaseReference.b;

            Pattern validationPattern = l_2.a_5;

            o8.a_2 lastKey = path.p();
            // A final path key that starts with "." is rejected, with the full path in the
            // message.
            if (lastKey != null && lastKey.c.startsWith(".")) {
                throw new h8.b_2("Invalid write location: " + path.toString());
            }
            // referrerUid is checked against the path, converted to a plain value and validated
            // before becoming the node to write, combined with serverValues.
            new h0_2(databaseReference.b).e(referrerUid);
            Object value = n8.a_2.a(referrerUid);
            l_2.c(value);
            newNode = com.google.firebase.database.snapshot.g_2.b(value, serverValues);
        }

        // Setup and dispatch event
        char[] utilityChars = k_2.a;
        // completionSource is the same object as source; it is wrapped so the queued write can
        // complete its task.
        TaskCompletionSource source = new TaskCompletionSource();
        final TaskCompletionSource completionSource = source;
        j_2 m8completionListener = new j_2(completionSource);
        m8.d_2 listener = new m8.d_2<>(source.getTask(), m8completionListener);
        // The prepared node and listener are passed together to databaseReference.a_5.o, and the
        // method returns without waiting on the task.
        databaseReference.a_5.o(new h8.c_2(databaseReference, newNode, listener));
    }
}
