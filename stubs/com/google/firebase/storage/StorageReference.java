// Replacement for Cloud Storage: no Google service can be reached here; each reference is a file
// under the folder named by the system property zenlarex.storage.dir (else <java.io.tmpdir>/zenlarex-storage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** Paths are joined with '/'; leading and trailing slashes are dropped. */
    public StorageReference child(String childPath) {
        String trimmed = childPath.replaceAll("^/+|/+$", "");
        if (trimmed.isEmpty()) {
            return this;
        }
        return new StorageReference(path.isEmpty() ? trimmed : path + "/" + trimmed);
    }

    private String getPath() {
        return "/" + path;
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        try {
            File file = storedFile();
            Files.createDirectories(file.getParentFile().toPath());
            // The file is written before returning, so the task is already complete, unlike Cloud
            // Storage's asynchronous upload.
            Files.write(file.toPath(), bytes);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, metadata)));
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /** Reads the file at the Uri's path (a file: Uri) and stores its bytes. */
    public UploadTask putFile(Uri file, StorageMetadata metadata) {
        try {
            String source = file.getPath();
            if (source == null) {
                throw new IOException("No file path in " + file);
            }
            return putBytes(Files.readAllBytes(new File(source).toPath()), metadata);
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    /** The stored file's file: Uri, or a failed task when nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        File file = storedFile();
        if (!file.isFile()) {
            // A plain Exception here; Cloud Storage fails with a StorageException for an object
            // not found.
            return Tasks.forException(new Exception("Object does not exist at location: " + getPath()));
        }
        // This differs from Cloud Storage's https download URL.
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File storedFile() {
        String dir = System.getProperty("zenlarex.storage.dir");
        File root = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "zenlarex-storage");
        return new File(root, path);
    }
}
