/*
 * Serves a local file path to the upload code. init wraps the path in a File, and the other
 * methods read the file's name, size and stream, plus a content type detected from its absolute
 * path. init must run before any other method, because until then file is null.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import android.content.Context;

import com.sollerio.gtmccloud.message.module.UploadserviceLib.ContentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

class FileSchemeHandler implements SchemeHandler {

    private File file;

    @Override
    public void init(String fileUrl) {
        file = new File(fileUrl);
    }

    @Override
    public String getName(Context context) {
        return file.getName();
    }

    @Override
    public String getContentType(Context context) {
        return ContentType.autoDetect(file.getAbsolutePath());
    }

    @Override
    public long getLength(Context context) {
        return file.length();
    }

    @Override
    public InputStream getInputStream(Context context) throws FileNotFoundException {
        return new FileInputStream(file);
    }

}
