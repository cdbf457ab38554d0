/*
 * Holds a file path and a name, both set once in the constructor; only the path is readable from
 * outside, since getName is private.
 */
package com.sollerio.gtmccloud.widget.message;

public class FileModel {
    private String path;
    private String name;

    public FileModel(String path, String name) {
        this.path = path;
        this.name = name;
    }

    private String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }
}
