// Stand-in for Firebase Authentication, which can't be had here: accounts live in memory for the
// life of the process. Only the members the app calls.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.tasks.impl.Task;
import app.tasks.impl.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once and checks neither email format nor password strength, unlike Firebase,
     * which answers asynchronously and rejects malformed emails and weak passwords.
     */
    public synchronized Task<Object> createUserWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (users.containsKey(email)) {
            source.setException(new Exception("The email address is already in use by another account."));
        } else {
            FirebaseUser user = new FirebaseUser(email, UUID.randomUUID().toString());
            users.put(email, user);
            passwords.put(email, password);
            currentUser = user;
            source.setResult(user);
        }
        return source.getTask();
    }

    public synchronized Task<Object> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (users.containsKey(email) && passwords.get(email).equals(password)) {
            currentUser = users.get(email);
            source.setResult(currentUser);
        } else {
            source.setException(new Exception("The email address or the password is wrong."));
        }
        return source.getTask();
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
