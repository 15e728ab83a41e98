/*
 * Signs a user in with an email and a password. onCreate binds the two fields and sends each
 * button click to attemptLogin. attemptLogin checks the fields and then calls FirebaseAuth. The
 * complete listener on the returned task opens the recipe list as a fresh task on success and
 * otherwise shows the exception in a toast.
 */
package com.cylenix.nav.bakercalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.impl.OnCompleteListener;
import app.tasks.impl.Task;

import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity {

    private EditText emailField, passwordField;

    private void attemptLogin() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // Only one field is flagged per click: the email is checked first, and the password error
        // appears only once an email is filled in. The text is not trimmed, so a field holding
        // only spaces counts as filled.
        if (email.isEmpty()) {
            showFieldError(emailField, "Enter Email");
        } else if (password.isEmpty()) {
            showFieldError(passwordField, "Enter Password");
        } else {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    if (task.isSuccessful()) {
                        Intent intent = new Intent(LoginActivity.this, NamesOnly.class);
                        // CLEAR_TASK together with NEW_TASK removes this screen and everything
                        // under it, so Back from the list does not come back here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // The toast shows the exception's toString, which includes its class name.
                        Toast.makeText(LoginActivity.this, task.getException().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void showFieldError(EditText editText, String message) {
        editText.setError(message);
        // Focus moves to the flagged field so that its error is displayed.
        editText.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailField = findViewById(R.id.loginEmail);
        passwordField = findViewById(R.id.loginPassword);

        Button loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }
}
