/*
 * Maps a file path to the MIME type of its upload part. autoDetect takes the text after the last
 * dot of the final path segment and lowercases it. It then checks the fixed table first and
 * Android's MimeTypeMap second, falling back to application/octet-stream.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME types of upload parts.
 */
public class ContentType {

    private static final String APPLICATION_OCTET_STREAM = "application/octet-stream";

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        // A flat array of extension and MIME type pairs, read two at a time by the loop below, so
        // it must have an even length.
        String[] pairs = {
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "bmp", "image/bmp", "webp", "image/webp", "heic", "image/heic",
                "mp4", "video/mp4", "mov", "video/quicktime", "3gp", "video/3gpp", "avi", "video/x-msvideo",
                "mpg", "video/mpeg", "mpeg", "video/mpeg", "wmv", "video/x-ms-wmv", "mkv", "video/x-matroska",
                "mp3", "audio/mpeg", "m4a", "audio/mp4", "wav", "audio/x-wav",
                "pdf", "application/pdf", "txt", "text/plain", "csv", "text/csv", "zip", "application/zip",
                "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xls", "application/vnd.ms-excel",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "ppt", "application/vnd.ms-powerpoint",
                "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
        for (int i = 0; i < pairs.length; i += 2) {
            TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * The MIME type for the file's extension (e.g. "/sdcard/a.JPG" gives "image/jpeg"); unknown or
     * missing extensions give application/octet-stream.
     */
    public static String autoDetect(String filePath) {
        if (filePath == null) {
            return APPLICATION_OCTET_STREAM;
        }
        int slash = filePath.lastIndexOf('/');
        int dot = filePath.lastIndexOf('.');
        // dot <= slash covers a path with no dot at all (-1) and a dot only in a folder name, as
        // in "/a.b/file"; a trailing dot, as in "/x/file.", leaves no extension. All of these give
        // octet-stream.
        if (dot <= slash || dot == filePath.length() - 1) {
            return APPLICATION_OCTET_STREAM;
        }
        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        String extension = filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = TYPES.get(extension);
        if (type == null) {
            // The fixed table wins; MimeTypeMap is asked only about extensions the table lacks.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type == null ? APPLICATION_OCTET_STREAM : type;
    }
}
