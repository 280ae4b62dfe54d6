// Stand-in for Cloud Storage for Firebase (not served): told of a task's progress.
package com.google.firebase.storage;

public interface OnProgressListener<P> {
    void onProgress(P instantanea);
}
