/*
 * Describes a stored file used as an author's avatar, read by Jackson from the nested avatar
 * object and written back with the same snake_case keys. Each key maps one to one onto a field.
 * Paths, names and timestamps stay as strings, and only id and size are numbers. No method
 * validates or derives anything, so the values are only as consistent as the JSON they came from.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored, so the nested object may carry extra fields. On output, absent strings
 * are dropped while id and size always appear, as 0 if never set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Avatar {

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("disk")
    private String disk;

    @JsonProperty("extension")
    private String extension;

    /**
     * A missing id stays 0, which cannot be told apart from a real id of 0.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("mime_type")
    private String mimeType;

    /**
     * modify_name and original_name are both kept verbatim. Nothing here relates one to the other
     * or to extension.
     */
    @JsonProperty("modify_name")
    private String modifyName;

    @JsonProperty("original_name")
    private String originalName;

    @JsonProperty("parent_path")
    private String parentPath;

    /**
     * The location fields public_url, real_path, storage_path, parent_path and disk are held
     * independently. None is built from another, so changing one does not update the rest.
     */
    @JsonProperty("public_url")
    private String publicUrl;

    @JsonProperty("real_path")
    private String realPath;

    /**
     * Held as an int, so Jackson fails the parse on a number outside the int range instead of
     * storing it.
     */
    @JsonProperty("size")
    private int size;

    @JsonProperty("storage_path")
    private String storagePath;

    @JsonProperty("type")
    private String type;

    @JsonProperty("updated_at")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDisk() {
        return disk;
    }

    public String getExtension() {
        return extension;
    }

    public int getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getRealPath() {
        return realPath;
    }

    public int getSize() {
        return size;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Lists every field in single quotes, in an order unrelated to the declarations. Null strings
     * print as null and ints print their value, 0 when unset; Author.toString embeds this output.
     */
    @Override
    public String toString() {
        return
                "Avatar{" +
                        "real_path = '" + realPath + '\'' +
                        ",extension = '" + extension + '\'' +
                        ",modify_name = '" + modifyName + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",type = '" + type + '\'' +
                        ",public_url = '" + publicUrl + '\'' +
                        ",disk = '" + disk + '\'' +
                        ",size = '" + size + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",mime_type = '" + mimeType + '\'' +
                        ",storage_path = '" + storagePath + '\'' +
                        ",original_name = '" + originalName + '\'' +
                        ",parent_path = '" + parentPath + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
