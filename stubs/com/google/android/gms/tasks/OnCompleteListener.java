// Stand-in for Google Play services Tasks: listener for a Task that finished either way. No Google
// service here.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
