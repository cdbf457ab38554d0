/*
 * Maps one entry of the archive listing JSON onto fields through Jackson, binding snake_case keys
 * to camelCase fields. Unknown keys are ignored when reading, and null string fields are omitted
 * when writing. Missing numeric keys leave zero, which cannot be told apart from a zero the server
 * sent. ArchiveButtonBean holds a list of these, and every accessor passes its value through
 * unchanged.
 */
package com.sollerio.gtmccloud.archive.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArchiveButtonItemBean {

    @JsonProperty("description")
    private String description;
    /**
     * Kept as received; nothing in this class sorts items by it.
     */
    @JsonProperty("order")
    private int order;
    @JsonProperty("file_id")
    private int fileId;
    @JsonProperty("mime_type")
    private String mimeType;
    @JsonProperty("type")
    private String type;
    @JsonProperty("id")
    private int id;
    /**
     * Both public URLs are plain strings with no parsing or validation.
     */
    @JsonProperty("thumbnail_public_url")
    private String thumbnailPublicUrl;
    /**
     * Held as an int rather than a boolean, so any integer the server sends is kept as it is.
     */
    @JsonProperty("shared")
    private int shared;
    /**
     * Stored as an int, so a size above Integer.MAX_VALUE, about 2 GB, cannot be held.
     */
    @JsonProperty("size")
    private int size;
    @JsonProperty("archive_public_url")
    private String archivePublicUrl;
    /**
     * The timestamp stays the raw JSON string; no date parsing is done here.
     */
    @JsonProperty("updated_at")
    private String updatedAt;
    /**
     * Refers to the containing folder by id, and is zero when the key is missing.
     */
    @JsonProperty("parent_path_id")
    private int parentPathId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("extension")
    private String extension;

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }

    public int getFileId() {
        return fileId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getThumbnailPublicUrl() {
        return thumbnailPublicUrl;
    }

    public int getShared() {
        return shared;
    }

    public int getSize() {
        return size;
    }

    public String getArchivePublicUrl() {
        return archivePublicUrl;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getParentPathId() {
        return parentPathId;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbnailPublicUrl(String thumbnailPublicUrl) {
        this.thumbnailPublicUrl = thumbnailPublicUrl;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setArchivePublicUrl(String archivePublicUrl) {
        this.archivePublicUrl = archivePublicUrl;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setParentPathId(int parentPathId) {
        this.parentPathId = parentPathId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The extension is kept as sent, with or without a leading dot, and is never derived from
     * name.
     */
    public String getExtension(){return extension;}

    public void setExtension(String extension){this.extension = extension;}

    @Override
 	public String toString(){
		// Lists the fields in a different order from the declarations, each labelled with its JSON
		// key and quoted, so null strings print as 'null'.
		return 
			"ArchiveButtonItemBean{" + 
			"shared = '" + shared + '\'' + 
			",extension = '" + extension + '\'' +
			",archive_public_url = '" + archivePublicUrl + '\'' + 
			",thumbnail_public_url = '" + thumbnailPublicUrl + '\'' + 
			",description = '" + description + '\'' + 
			",type = '" + type + '\'' + 
			",size = '" + size + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",mime_type = '" + mimeType + '\'' + 
			",parent_path_id = '" + parentPathId + '\'' + 
			",file_id = '" + fileId + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' +
			",order = '" + order + '\'' + 
			"}";
		}
}
