// Stand-in for Firebase's GenericTypeIndicator (not served here): subclass it to name a generic type.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
