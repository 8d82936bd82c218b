// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served): only the type, which the
// Firebase component factory copy in app.filter.ViewerMenuHandler asks its container for.
package com.google.firebase;

public class FirebaseApp {
}
