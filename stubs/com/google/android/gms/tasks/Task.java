// Stand-in for Google Play services' Task: the stand-in services never complete one, so its
// listeners are never called.
package com.google.android.gms.tasks;

public class Task<T> {
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return this;
    }
}
