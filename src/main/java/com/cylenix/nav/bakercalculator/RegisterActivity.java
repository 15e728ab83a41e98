/*
 * Registers a user account: it checks the form fields in a fixed order, creates a Firebase Auth
 * account from the email and password, and writes a profile map under Users/<uid> in Firebase
 * Realtime Database. On success it opens NamesOnly as a fresh task; on failure it hides the
 * progress bar and shows the exception text. A link opens LoginActivity.
 */
package com.cylenix.nav.bakercalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.impl.OnCompleteListener;
import app.tasks.impl.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class RegisterActivity extends AppCompatActivity {

    private FirebaseAuth auth;

    private EditText usernameField,emailField,passwordField,confirmPasswordField;

    private ProgressBar progressBar;

    private Button registerButton;

    /**
     * Only the first failing check is reported, with its field focused. For example, "baker" (5
     * characters) fails the username length check, and an empty email is not flagged until that is
     * fixed.
     */
    private void attemptRegister(){
                final String username = usernameField.getText().toString().trim();

                String email = emailField.getText().toString();
                String password =  passwordField.getText().toString();
                String confirmPass = confirmPasswordField.getText().toString();
                if (username.isEmpty()) {
                    showFieldError(usernameField,"Enter Username");
                } else if (username.length() < 7) {
                    showFieldError(usernameField,"Username should be at least 7 character long");
                } else if (email.isEmpty()) {
                    showFieldError(emailField,"Enter Email");
                } else if (!email.contains("@")) {
                    showFieldError(emailField,"Email Not Valid");
                } else if (password.isEmpty()) {
                    showFieldError(passwordField,"Enter Password");
                } else if (password.length() < 8) {
                    showFieldError(passwordField,"Password must be at least 8 character long");
                } else if (confirmPass.isEmpty() || !confirmPass.equals(password)) {
                    showFieldError(confirmPasswordField,"Password not match");
                } else {
                    // The progress bar is shown only once every check passes and the account
                    // request is sent.
                    progressBar.setVisibility(View.VISIBLE);

                    auth.createUserWithEmailAndPassword(email,password).addOnCompleteListener(new OnCompleteListener<Object>() {
                        @Override
                        public void onComplete(Task<Object> task) {
                            if(task.isSuccessful()){

                                // After a successful creation, the current user is the account
                                // just made, and its UID is used as the database key.
                                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                String email = user.getEmail();
                                String uid = user.getUid();

                                HashMap<Object,String> userHashMap = new HashMap<>();
                                userHashMap.put("email",email);
                                userHashMap.put("uid",uid);
                                userHashMap.put("name",username);
                                userHashMap.put("onlineStatus","online");
                                userHashMap.put("typingTo","noOne");

                                //open firebase
                                FirebaseDatabase database =FirebaseDatabase.getInstance();
                                // The profile write is not awaited; the success message and
                                // navigation below run right away.
                                database.getReference("Users").child(uid).setValue(userHashMap);


                                Toast.makeText(RegisterActivity.this,
                                    "successfully Registered",
                                    Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(RegisterActivity.this, NamesOnly.class);
                                // Clearing the task means Back from NamesOnly does not return to
                                // this form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }else{
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(RegisterActivity.this,task.getException().toString()
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }

    }
    /**
     * Shows the message on the field and moves focus there so the user lands on the first problem.
     */
    private void showFieldError(EditText editText,String message ) {
        editText.setError(message);
        editText.requestFocus();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().hide();

       usernameField = findViewById(R.id.loginPassword);
        emailField = findViewById(R.id.loginEmail);
        passwordField = findViewById(R.id.registerPassword);
        confirmPasswordField = findViewById(R.id.registerConfirmPassword);


        auth = FirebaseAuth.getInstance();

        progressBar = findViewById(R.id.registerProgressBar);

        registerButton = findViewById(R.id.buttonRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and registration both run from this single button.
                attemptRegister();
            }
        });

       TextView loginLink = findViewById(R.id.registerAlreadyAsk);
       loginLink.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Opens the login screen on top of this one; this activity is not finished.
               Intent intent =  new Intent(RegisterActivity.this,LoginActivity.class);
               startActivity(intent);
           }
       });
    }
}
