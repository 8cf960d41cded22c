// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): the result of an
// operation of the local Firebase stand-ins. No Google service here; every Task these stand-ins
// hand out is already complete, so listeners run at once on the calling thread.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result of a successful task; a failed task throws with its exception as the cause. */
    public abstract TResult getResult();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
