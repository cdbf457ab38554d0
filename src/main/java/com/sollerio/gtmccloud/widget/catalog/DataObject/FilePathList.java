/*
 * Wraps the image path list so Gson can store it as one JSON string on the file record.
 */
package com.sollerio.gtmccloud.widget.catalog.DataObject;

import java.util.ArrayList;

public class FilePathList {
    //cloud图片路径数据
    public ArrayList<String> filePathArrayList;

    public FilePathList(ArrayList<String> filePathArrayList) {
        this.filePathArrayList = filePathArrayList;
    }
}
