// Stand-in for Cloud Storage for Firebase (not served): an upload's metadata (its content type).
package com.google.firebase.storage;

public class StorageMetadata {
    private final String contentType;

    private StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
