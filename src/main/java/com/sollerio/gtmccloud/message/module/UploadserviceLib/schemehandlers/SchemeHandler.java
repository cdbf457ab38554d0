/*
 * Contract for reading an upload source named by a URL string; the factory calls init with that
 * URL before handing an instance out.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface SchemeHandler {

    void init(String fileUrl);

    String getName(Context context);

    String getContentType(Context context);

    long getLength(Context context);

    InputStream getInputStream(Context context) throws FileNotFoundException;
}
