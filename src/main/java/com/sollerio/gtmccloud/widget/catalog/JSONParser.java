package com.sollerio.gtmccloud.widget.catalog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads JSON text from local files.
 */
public class JSONParser {

    /** The whole file at path as UTF-8 text, or null when it is missing or cannot be read. */
    public static String readFileString(String path) {
        // A null path gives null rather than an exception, the same result as a missing or
        // unreadable file.
        if (path == null) return null;
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after the whole file is read, so a multi-byte UTF-8 character
            // split across two 8 KB reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
