/*
 * Holds one file record as a mutable bean: four nullable ids, a name, type, extension and MIME
 * type, a remote URL and local path, thumbnail data, a description, a date, "old_" copies of
 * several of these, sizes, an order, state flags, an unzip JSON string and two tags. It also lets
 * Android write the record into a Parcel and rebuild it. writeToParcel and the Parcel constructor
 * share one field order and encoding, and CREATOR calls that constructor on the receiving side.
 * The getters and setters touch the fields directly, with no checks and no synchronization.
 */
package com.sollerio.gtmccloud.Database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets instances travel inside a Bundle or Intent extras. Any field added
 * here has to be handled in writeToParcel, in the Parcel constructor and in the long constructor.
 */
public class Table_File implements Parcelable {

    /**
     * The ids are boxed Long so that they can be null, and the parcel format carries a marker byte
     * for each one to keep that null through a round trip.
     */
    private Long id;
    private Long parent_id;
    private Long button_id;
    private Long file_id;

    private String type;
    private String name;

    /**
     * Each old_ field is stored, parcelled and set apart from its current counterpart. Nothing in
     * this class copies a current value into its old_ partner.
     */
    private String old_name;

    private String file_extension;

    private String file_url;
    private String file_path;
    /**
     * Parcelled as a single byte, like every other boolean here.
     */
    private boolean file_needDownload;

    private String thumbnail_url;
    private String old_thumbnail_url;
    private String thumbnail_path;

    private String description;
    private String old_description;

    private String date;
    private String old_date;

    private String mime_type;
    /**
     * Kept as a plain int. No allowed range is enforced anywhere in this class.
     */
    private int shared;



    /**
     * size and currentSize are ints, so they cannot hold values above Integer.MAX_VALUE
     * (2147483647). Nothing here checks that currentSize stays at or below size.
     */
    private int size;
    private int currentSize;
    private int order;
    private boolean isAlive;
    private boolean isAlive_temp;
    private boolean isLike;
    private boolean isDownloading;

    /**
     * Stored and parcelled as a raw string. This class never parses or validates it as JSON.
     */
    private String unzipFilesJsonString;

    private String tag;
    private String tag2;



    /**
     * Assigns all 30 fields in parameter order. Many neighbouring parameters share a type, such as
     * the run of Strings and the four ints, so passing two of them in swapped positions still
     * compiles and silently stores the wrong values.
     */
    public Table_File(Long id, Long parent_id, Long button_id, Long file_id,
            String type, String name, String old_name, String file_extension,
            String file_url, String file_path, boolean file_needDownload,
            String thumbnail_url, String old_thumbnail_url, String thumbnail_path,
            String description, String old_description, String date,
            String old_date, String mime_type, int shared, int size,
            int currentSize, int order, boolean isAlive, boolean isAlive_temp,
            boolean isLike, boolean isDownloading, String unzipFilesJsonString,
            String tag, String tag2) {
        this.id = id;
        this.parent_id = parent_id;
        this.button_id = button_id;
        this.file_id = file_id;
        this.type = type;
        this.name = name;
        this.old_name = old_name;
        this.file_extension = file_extension;
        this.file_url = file_url;
        this.file_path = file_path;
        this.file_needDownload = file_needDownload;
        this.thumbnail_url = thumbnail_url;
        this.old_thumbnail_url = old_thumbnail_url;
        this.thumbnail_path = thumbnail_path;
        this.description = description;
        this.old_description = old_description;
        this.date = date;
        this.old_date = old_date;
        this.mime_type = mime_type;
        this.shared = shared;
        this.size = size;
        this.currentSize = currentSize;
        this.order = order;
        this.isAlive = isAlive;
        this.isAlive_temp = isAlive_temp;
        this.isLike = isLike;
        this.isDownloading = isDownloading;
        this.unzipFilesJsonString = unzipFilesJsonString;
        this.tag = tag;
        this.tag2 = tag2;
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the wire format. The Parcel constructor has to read the same
     * types in the same order. For example, id=5 and parent_id=null produce byte 1, long 5, byte
     * 0, and the writes then move on to button_id's marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // each nullable id is preceded by a marker byte: 0 = null, 1 = value follows
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (parent_id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(parent_id);
        }
        if (button_id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(button_id);
        }
        if (file_id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(file_id);
        }
        // writeString accepts null and readString gives null back, so the String fields need no
        // marker byte, unlike the Long ids.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.old_name);
        dest.writeString(this.file_extension);
        dest.writeString(this.file_url);
        dest.writeString(this.file_path);
        // true is written as 1 and false as 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.file_needDownload ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.old_thumbnail_url);
        dest.writeString(this.thumbnail_path);
        dest.writeString(this.description);
        dest.writeString(this.old_description);
        dest.writeString(this.date);
        dest.writeString(this.old_date);
        dest.writeString(this.mime_type);
        // The four ints go out as fixed four-byte values. As primitives they are never null.
        dest.writeInt(this.shared);
        dest.writeInt(this.size);
        dest.writeInt(this.currentSize);
        dest.writeInt(this.order);
        // The four flag bytes follow the ints in this exact order: isAlive, isAlive_temp, isLike,
        // isDownloading.
        dest.writeByte(this.isAlive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAlive_temp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloading ? (byte) 1 : (byte) 0);
        // The three trailing strings end the format. Any new field has to be appended at the same
        // point on both sides.
        dest.writeString(this.unzipFilesJsonString);
        dest.writeString(this.tag);
        dest.writeString(this.tag2);
    }

    /**
     * Leaves every reference field null, every int 0 and every boolean false. Callers fill the
     * record through the setters.
     */
    public Table_File() {
    }

    /**
     * Mirrors writeToParcel step by step. If a field is added, removed or reordered on only one
     * side, every later read is misaligned and the rebuilt object holds wrong values, or the read
     * can fail.
     */
    protected Table_File(Parcel in) {
        // Marker 0 means the id was null. Any other byte means a long follows and must be
        // consumed.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.parent_id = null;
        } else {
            this.parent_id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.button_id = null;
        } else {
            this.button_id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.file_id = null;
        } else {
            this.file_id = in.readLong();
        }
        // The strings are read back in the same order writeToParcel wrote them, starting with type
        // and name.
        this.type = in.readString();
        this.name = in.readString();
        this.old_name = in.readString();
        this.file_extension = in.readString();
        this.file_url = in.readString();
        this.file_path = in.readString();
        // Restores the flag from its single byte, where nonzero means true.
        this.file_needDownload = in.readByte() != 0;
        this.thumbnail_url = in.readString();
        this.old_thumbnail_url = in.readString();
        this.thumbnail_path = in.readString();
        this.description = in.readString();
        this.old_description = in.readString();
        this.date = in.readString();
        this.old_date = in.readString();
        this.mime_type = in.readString();
        // These ints are read in the order shared, size, currentSize, order, matching the writes.
        this.shared = in.readInt();
        this.size = in.readInt();
        this.currentSize = in.readInt();
        this.order = in.readInt();
        this.isAlive = in.readByte() != 0;
        this.isAlive_temp = in.readByte() != 0;
        this.isLike = in.readByte() != 0;
        this.isDownloading = in.readByte() != 0;
        this.unzipFilesJsonString = in.readString();
        this.tag = in.readString();
        this.tag2 = in.readString();
    }

    /**
     * Android finds this through the public static field named CREATOR when unparcelling. It
     * creates each instance through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Table_File> CREATOR = new Parcelable.Creator<Table_File>() {
        @Override
        public Table_File createFromParcel(Parcel source) {
            return new Table_File(source);
        }

        @Override
        public Table_File[] newArray(int size) {
            // Lets the framework allocate typed arrays when it unparcels an array of records. The
            // slots start out null.
            return new Table_File[size];
        }
    };

    /**
     * The Long getters can return null. Unboxing one straight into a primitive long then throws
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Setters store the value as given, with no validation. A null id is legal and is parcelled as
     * marker byte 0.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Long getButton_id() {
        return this.button_id;
    }

    public void setButton_id(Long button_id) {
        this.button_id = button_id;
    }

    public Long getFile_id() {
        return this.file_id;
    }

    public void setFile_id(Long file_id) {
        this.file_id = file_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The size is returned as stored. This class never recomputes it from any file.
     */
    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrentSize() {
        return this.currentSize;
    }

    /**
     * No check ties this value to size, so callers keep the two consistent themselves.
     */
    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getShared() {
        return this.shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFile_url() {
        return this.file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_extension() {
        return this.file_extension;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMime_type() {
        return this.mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getOld_name() {
        return this.old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getThumbnail_url() {
        return this.thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getThumbnail_path() {
        return this.thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public String getUnzipFilesJsonString() {
        return this.unzipFilesJsonString;
    }

    public void setUnzipFilesJsonString(String unzipFilesJsonString) {
        this.unzipFilesJsonString = unzipFilesJsonString;
    }

    /**
     * The boolean accessors use a get prefix rather than is, so code or tools expecting isXxx
     * getters will not find them.
     */
    public boolean getFile_needDownload() {
        return this.file_needDownload;
    }

    public void setFile_needDownload(boolean file_needDownload) {
        this.file_needDownload = file_needDownload;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * isAlive and isAlive_temp are independent fields. Setting one never changes the other.
     */
    public boolean getIsAlive() {
        return this.isAlive;
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public boolean getIsLike() {
        return this.isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean getIsDownloading() {
        return this.isDownloading;
    }

    public void setIsDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public String getTag2() {
        return this.tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }




    public String getOld_thumbnail_url() {
        return this.old_thumbnail_url;
    }

    public void setOld_thumbnail_url(String old_thumbnail_url) {
        this.old_thumbnail_url = old_thumbnail_url;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOld_description() {
        return this.old_description;
    }

    public void setOld_description(String old_description) {
        this.old_description = old_description;
    }

    /**
     * Stored apart from isAlive and parcelled right after it.
     */
    public boolean getIsAlive_temp() {
        return this.isAlive_temp;
    }

    public void setIsAlive_temp(boolean isAlive_temp) {
        this.isAlive_temp = isAlive_temp;
    }

    /**
     * Returns the stored old_ date string, which no method in this class ever derives from date.
     */
    public String getOld_date() {
        return this.old_date;
    }

    public void setOld_date(String old_date) {
        this.old_date = old_date;
    }
}
