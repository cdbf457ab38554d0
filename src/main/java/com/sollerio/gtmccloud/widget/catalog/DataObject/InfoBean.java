/*
 * Data holder for a catalog description: its dimensions, cover and single flags, colour, and three
 * lists for pages, objects and search entries. The nested types split each list entry into its own
 * fields. Field names follow the keys of info.json, such as "object" and "file_array", which
 * updatePath rewrites. The three list getters of the outer class never return null; the nested
 * list getters can.
 */
package com.sollerio.gtmccloud.widget.catalog.DataObject;

import java.util.LinkedList;
import java.util.List;

public class InfoBean {

    private int height;
    private int width;
    private boolean cover;
    private boolean single;
    private String color;
    private List<PageBean> page;
    private List<ObjectBean> object;
    private List<SearchBean> search;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Creates an empty LinkedList on first access, so callers can add to the result and the
     * additions stay in this bean.
     */
    public List<PageBean> getPage() {
        if (page == null) {
            page = new LinkedList<>();
        }
        return page;
    }

    public void setPage(List<PageBean> page) {
        this.page = page;
    }

    /**
     * Same lazy creation as getPage, so the object list is never null.
     */
    public List<ObjectBean> getObject() {
        if (object == null) {
            object = new LinkedList<>();
        }
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Same lazy creation, so the search list is never null.
     */
    public List<SearchBean> getSearch() {
        if (search == null) {
            search = new LinkedList<>();
        }
        return search;
    }

    public void setSearch(List<SearchBean> search) {
        this.search = search;
    }

    /**
     * One page entry, holding its url and path as separate strings.
     */
    public static class PageBean {

        private String url;
        private String path;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * One element of the "object" array; its file_array holds url/path pairs.
     */
    public static class ObjectBean {

        private String type;
        private FileUrlBean file_url;
        private int x;
        private int y;
        private int w;
        private int h;
        private int page;
        private int toPage;
        private int count;
        private boolean auto;
        private List<FileUrlBean> file_array;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public FileUrlBean getFile_url() {
            return file_url;
        }

        public void setFile_url(FileUrlBean file_url) {
            this.file_url = file_url;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getToPage() {
            return toPage;
        }

        public void setToPage(int toPage) {
            this.toPage = toPage;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isAuto() {
            return auto;
        }

        public void setAuto(boolean auto) {
            this.auto = auto;
        }

        /**
         * Unlike the outer list getters, this returns null when no file_array was set.
         */
        public List<FileUrlBean> getFile_array() {
            return file_array;
        }

        public void setFile_array(List<FileUrlBean> file_array) {
            this.file_array = file_array;
        }

        /**
         * A url/path pair; updatePath builds the url from the path and the unzip folder.
         */
        public static class FileUrlBean {

            private String url;
            private String path;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * Keywords listed for one page number; getKeyword may return null.
     */
    public static class SearchBean {

        private int page;
        private List<String> keyword;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Not created lazily, so it returns null when no keywords were set.
         */
        public List<String> getKeyword() {
            return keyword;
        }

        public void setKeyword(List<String> keyword) {
            this.keyword = keyword;
        }
    }
}
