// Stand-in for Firebase's FirebaseApp: there is no Firebase project here, so it only keeps the
// context it was started with.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp app;
    final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        if (app == null) {
            app = new FirebaseApp(context.getApplicationContext());
        }
        return app;
    }
}
