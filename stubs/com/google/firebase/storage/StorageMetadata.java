// Replacement for Cloud Storage's object metadata: kept with the upload on this machine, not sent anywhere.
package com.google.firebase.storage;

/**
 * Only a content type; Cloud Storage's metadata also has size and custom fields.
 */
public class StorageMetadata {

    private final String contentType;

    private StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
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
