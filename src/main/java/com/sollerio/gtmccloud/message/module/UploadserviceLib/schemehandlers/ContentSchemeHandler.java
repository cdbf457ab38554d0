package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.ContentType;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Reads a content:// URL (e.g. a file chosen in the system picker) through the ContentResolver.
 * Name and size come from the provider's OpenableColumns when it has them.
 */
class ContentSchemeHandler implements SchemeHandler {

    private Uri uri;

    @Override
    public void init(String fileUrl) {
        // init must run before any other method, since uri stays null until then. Any string is
        // accepted here, and a bad one only fails later, on the resolver calls.
        uri = Uri.parse(fileUrl);
    }

    @Override
    public String getName(Context context) {
        // The provider's DISPLAY_NAME comes first, then the URL's last path segment, then "file",
        // so the result is never null.
        String name = queryString(context, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "file" : name;
    }

    @Override
    public String getContentType(Context context) {
        String type = context.getContentResolver().getType(uri);
        // When the resolver gives no type, the type is guessed from the name. getName never
        // returns null, so autoDetect always gets a string.
        return type == null || type.isEmpty() ? ContentType.autoDetect(getName(context)) : type;
    }

    /** The size in bytes, or -1 when the provider does not tell it. */
    @Override
    public long getLength(Context context) {
        // SIZE is read as a string. A missing or non-numeric value falls through to the file
        // descriptor.
        String size = queryString(context, OpenableColumns.SIZE);
        if (size != null) {
            try {
                return Long.parseLong(size);
            } catch (NumberFormatException ignored) {
            }
        }
        // This opens the content only to read its length. The descriptor reports -1
        // (UNKNOWN_LENGTH) when it cannot tell.
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            return descriptor == null ? -1 : descriptor.getLength();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public InputStream getInputStream(Context context) throws FileNotFoundException {
        // The resolver may return null instead of throwing, so both cases reach the caller as
        // FileNotFoundException. The caller owns the stream and must close it.
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return stream;
    }

    private String queryString(Context context, String column) {
        // Only the one requested column is asked for, so it is always index 0. try-with-resources
        // closes the cursor and accepts a null one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Only the first row counts. A NULL value means the provider does not know, and the
            // method gives null.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // Providers that cannot be queried just give no name or size.
        }
        return null;
    }
}
