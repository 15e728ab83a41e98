// Stand-in for a Firebase Realtime Database location: a path in the in-memory FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Stores null here; in Firebase, setting null deletes the value.
     */
    public void setValue(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
    }
}
