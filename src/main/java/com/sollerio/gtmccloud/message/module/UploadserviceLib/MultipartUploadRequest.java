package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.content.Context;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers.SchemeHandlerFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data POST: text parameters (in the order added) followed by the files. Build
 * it, set a delegate and call startUpload(); UploadService sends it in the background.
 */
public class MultipartUploadRequest {

    final Context context;
    /**
     * Fixed when the request is built. Every delegate call carries it.
     */
    final String uploadId = UUID.randomUUID().toString();
    final String serverUrl;
    /** name, value pairs. */
    final List<String[]> parameters = new ArrayList<>();
    /** parameter name, file path or content:// URL pairs. */
    final List<String[]> files = new ArrayList<>();
    UploadStatusDelegate delegate;

    public MultipartUploadRequest(Context context, String serverUrl) {
        // Holds the application context, so a queued upload keeps no activity alive.
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        // A null value is sent as an empty part.
        parameters.add(new String[]{name, value == null ? "" : value});
        return this;
    }

    /** One part per value, all under the same name (e.g. "recipients[]"). */
    public MultipartUploadRequest addArrayParameter(String name, List<String> values) {
        for (String value : values) {
            addParameter(name, value);
        }
        return this;
    }

    /**
     * Adds a file part. path is an absolute file path or a content:// URL.
     *
     * @throws FileNotFoundException for a missing file or an unsupported URL
     */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        // An absolute path must be an existing file. Content URLs are only checked for a supported
        // scheme here; a bad one fails when sent.
        if (path == null || !SchemeHandlerFactory.getInstance().isSupported(path)
                || (path.startsWith("/") && !new File(path).isFile())) {
            throw new FileNotFoundException("Cannot upload " + path);
        }
        files.add(new String[]{parameterName, path});
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Queues the upload and returns its id. */
    public String startUpload() {
        // Each call queues another send of the same request under the same uploadId.
        UploadService.enqueue(context, new UploadTask(this));
        return uploadId;
    }
}
