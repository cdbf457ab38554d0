/*
 * Describes one stored file as it appears nested inside an author record: names, paths, public
 * URL, disk, type, MIME type, size and timestamps, all bound by Jackson to snake_case keys. The
 * fields are plain data with getters and setters and no validation, and nothing derives one path
 * or name from another.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Same Jackson rules as the other beans here: unmapped keys are ignored, null strings are dropped
 * on output, and the two int fields are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class File {

    /**
     * realPath, storagePath and parentPath are kept as independent strings, and no code here
     * joins, splits or normalizes them.
     */
    @JsonProperty("real_path")
    private String realPath;

    @JsonProperty("extension")
    private String extension;

    /**
     * modifyName and originalName are separate values, and neither is derived from the other or
     * from extension.
     */
    @JsonProperty("modify_name")
    private String modifyName;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("type")
    private String type;

    /**
     * Stored as received, and nothing checks that it is a well-formed URL.
     */
    @JsonProperty("public_url")
    private String publicUrl;

    @JsonProperty("disk")
    private String disk;

    /**
     * Held in an int, so a JSON number above 2147483647 does not fit, and Jackson rejects it as
     * out of range instead of wrapping. No unit is stated or converted.
     */
    @JsonProperty("size")
    private int size;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("mime_type")
    private String mimeType;

    @JsonProperty("storage_path")
    private String storagePath;

    @JsonProperty("original_name")
    private String originalName;

    @JsonProperty("parent_path")
    private String parentPath;

    @JsonProperty("id")
    private int id;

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
     * Prints keys in declaration order under their JSON names, and every value, size and id
     * included, is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return
                "File{" +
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
