/*
 * Picks a SchemeHandler by URL prefix. The single shared instance checks prefixes in registration
 * order, and get builds a fresh handler by reflection and initialises it with the URL.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SchemeHandlerFactory {

    /**
     * Insertion order is kept, so the first matching prefix wins; each class needs a no-argument
     * constructor for newInstance.
     */
    private LinkedHashMap<String,
            Class<? extends SchemeHandler>> handlers = new LinkedHashMap<>();

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class LazyHolder {
        private static final SchemeHandlerFactory INSTANCE = new SchemeHandlerFactory();
    }

    public static SchemeHandlerFactory getInstance() {
        return LazyHolder.INSTANCE;
    }

    private SchemeHandlerFactory() {
        handlers.put("/", FileSchemeHandler.class);
        handlers.put("content://", ContentSchemeHandler.class);
    }

    public boolean isSupported(String fileUrl) {
        for (String urlPattern : handlers.keySet()) {
            if (fileUrl.startsWith(urlPattern)) {
                return true;
            }
        }

        return false;
    }

    public SchemeHandler get(String fileUrl)
            throws IllegalAccessException, InstantiationException {
        for (Map.Entry<String, Class<? extends SchemeHandler>> handler : handlers.entrySet()) {
            if (fileUrl.startsWith(handler.getKey())) {
                SchemeHandler instance = handler.getValue().newInstance();
                instance.init(fileUrl);
                return instance;
            }
        }

        throw new UnsupportedOperationException("No handlers for " + fileUrl);
    }

}
