// Stand-in for Cloud Storage for Firebase (not served): a Storage task, already finished when made;
// it answers as the finished task it wraps, and a progress listener hears the final snapshot.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class StorageTask<R> extends Task<R> {
    private final Task<R> hecha;

    StorageTask(Task<R> hecha) {
        this.hecha = hecha;
    }

    public StorageTask<R> addOnProgressListener(OnProgressListener<? super R> oyente) {
        // On a failed task the listener is never called, whereas Cloud Storage calls it repeatedly
        // while the transfer runs.
        if (hecha.isSuccessful()) oyente.onProgress(hecha.getResult());
        return this;
    }

    @Override public Task<R> addOnFailureListener(OnFailureListener l) { hecha.addOnFailureListener(l); return this; }
    @Override public Task<R> addOnFailureListener(Activity a, OnFailureListener l) { hecha.addOnFailureListener(a, l); return this; }
    @Override public Task<R> addOnFailureListener(Executor e, OnFailureListener l) { hecha.addOnFailureListener(e, l); return this; }
    @Override public Task<R> addOnSuccessListener(OnSuccessListener<? super R> l) { hecha.addOnSuccessListener(l); return this; }
    @Override public Task<R> addOnSuccessListener(Activity a, OnSuccessListener<? super R> l) { hecha.addOnSuccessListener(a, l); return this; }
    @Override public Task<R> addOnSuccessListener(Executor e, OnSuccessListener<? super R> l) { hecha.addOnSuccessListener(e, l); return this; }
    @Override public Exception getException() { return hecha.getException(); }
    @Override public R getResult() { return hecha.getResult(); }
    @Override public <X extends Throwable> R getResult(Class<X> c) throws X { return hecha.getResult(c); }
    @Override public boolean isCanceled() { return hecha.isCanceled(); }
    @Override public boolean isComplete() { return hecha.isComplete(); }
    @Override public boolean isSuccessful() { return hecha.isSuccessful(); }
}
