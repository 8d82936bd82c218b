// Stand-in for Firebase's qualified component name (Firebase is not served): a type with a
// qualifier annotation, such as an executor of one kind; only its type is used.
package com.google.firebase.components;

public final class Qualified {
}
