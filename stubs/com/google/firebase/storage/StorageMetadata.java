// Stand-in for Cloud Storage for Firebase (not served): an upload's metadata (the stand-in keeps files, not types).
package com.google.firebase.storage;

public class StorageMetadata {
    private StorageMetadata() {
    }

    public static class Builder {
        public Builder setContentType(String contentType) {
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata();
        }
    }
}
