// Stand-in for Google Play services Tasks: listener for a Task that failed. No Google service here.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
