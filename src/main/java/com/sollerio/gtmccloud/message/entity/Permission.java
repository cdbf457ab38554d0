/*
 * Holds one tickable unit or person for the permission and filter lists and lets it travel between
 * screens as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, or ids, names and ticks get mixed up.
 */
package com.sollerio.gtmccloud.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A selectable group (unit) or person in the message board's permission and filter lists: its id,
 * display name and whether it is ticked.
 */
public class Permission implements Parcelable {

    private long id;
    private String name;
    private boolean select;

    public Permission(long id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them: id, name, then select as a byte
     * where any non-zero value counts as ticked.
     */
    protected Permission(Parcel in) {
        id = in.readLong();
        name = in.readString();
        select = in.readByte() != 0;
    }

    /**
     * Parcel uses CREATOR to rebuild single instances and arrays of them.
     */
    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
