// Stand-in for Google Play services Tasks: listener for a Task that succeeded. No Google service here.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
