/*
 * Sign-in screen that answers the activity which started it: submit hands the trimmed e-mail and
 * the password to FirebaseAuth's e-mail sign-in and ends the screen with a result, and cancel ends
 * it with RESULT_CANCELED.
 */
package com.billing.pro;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.pelteno.qr.scanner.R;

public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText email = findViewById(R.id.loginEmail);
        EditText password = findViewById(R.id.loginPassword);
        findViewById(R.id.loginSubmit).setOnClickListener(v -> {
            // Only the e-mail is trimmed; the password reaches FirebaseAuth exactly as typed,
            // spaces included.
            if (FirebaseAuth.getInstance().signInWithEmailAndPassword(email.getText().toString().trim(), password.getText().toString()) != null) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, "Enter a valid e-mail and a password of at least 6 characters", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.loginCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
