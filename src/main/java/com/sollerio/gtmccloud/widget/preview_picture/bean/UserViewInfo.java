/*
 * Holds one picture entry for a preview screen: a display URL, an optional original URL and local
 * path, a file id, a name, a description with a flag for showing it, a share flag and the
 * on-screen bounds of its thumbnail. Entries are built through one of three public constructors
 * plus setters. They travel between components as a Parcelable: writeToParcel flattens them, and
 * CREATOR rebuilds them through the protected Parcel constructor. The write and read sides must
 * keep the same field order.
 */
package com.sollerio.gtmccloud.widget.preview_picture.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {

    /**
     * Part of the Parcelable contract; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
    private Rect mBounds;
    private String url;
    private String origin_url;
    private String path;
    /**
     * These defaults apply to entries made by the URL-only constructor: file id 0, empty name and
     * description, both flags false, while bounds, path and origin URL stay null.
     */
    private long file_id = 0;

    private String name = "";
    boolean share = false;
    String description = "";
    boolean isDescription = false;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public long getFile_id() {
        return file_id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsShare() {
        return share;
    }

    public String getDescription() {
        return description;
    }

    public boolean getIsDescription(){
        return isDescription;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setShare(boolean isShare){
        this.share = isShare;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setFile_id(long id){
        this.file_id = id;
    }
    public void setIsDescription(boolean is_des){
        this.isDescription = is_des;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getOrigin_url() {
        return origin_url;
    }



    /**
     * Logs the path at error level on every construction, then copies each argument into its
     * field.
     */
    public UserViewInfo(Rect mBounds, long file_id, String url, String origin_url, String path, String name, boolean share, boolean is_description, String description) {
        Log.e("UserViewInfo","UserViewInfo : "+path);
        this.mBounds = mBounds;
        this.file_id = file_id;
        this.url = url;
        this.origin_url = origin_url;
        this.path = path;
        this.name = name;
        this.share = share;
        this.isDescription = is_description;
        this.description = description;
    }

    /**
     * Leaves file_id at 0 and path and origin_url null, so entries built this way carry only
     * display data.
     */
    public UserViewInfo(Rect mBounds, String url, String name ,boolean share, boolean is_description, String description) {
        this.mBounds = mBounds;
        this.url = url;
        this.name =  name;
        this.share = share;
        this.isDescription = is_description;
        this.description = description;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and the id go first, then the two flags as single bytes, then the bounds. Any
        // change to this order needs the same change in the Parcel constructor, or values are read
        // into the wrong fields.
        dest.writeString(this.url);
        dest.writeString(this.origin_url);
        dest.writeString(this.path);
        dest.writeLong(this.file_id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeByte(this.share ? (byte)1 : (byte)0);
        dest.writeByte(this.isDescription ? (byte)1 : (byte)0);
        dest.writeParcelable(this.mBounds, 0);
    }

    protected UserViewInfo(Parcel in) {
        this.url = in.readString();
        this.origin_url = in.readString();
        this.path = in.readString();
        this.file_id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
        this.share = in.readByte() != 0;
        this.isDescription = in.readByte() != 0;
        // Rect's class loader lets readParcelable resolve the Rect written by writeParcelable, and
        // a null bounds written out comes back as null.
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
    }
}
