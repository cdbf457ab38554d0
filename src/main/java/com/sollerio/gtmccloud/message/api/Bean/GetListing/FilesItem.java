/*
 * Describes one file attached to a message, read by Jackson from each element of a message's files
 * array and pointing back through message_id. Strings stay as received, and only id, message id
 * and size are numbers. Those numbers are always written on output, as 0 when unset.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FilesItem {

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("disk")
    private String disk;

    @JsonProperty("id")
    private int id;

    /**
     * Nothing checks that this equals the id of the Message whose list holds the item. It carries
     * whatever the JSON sent, or 0 when absent.
     */
    @JsonProperty("message_id")
    private int messageId;

    @JsonProperty("mime_type")
    private String mimeType;

    @JsonProperty("original_name")
    private String originalName;

    /**
     * Kept as a plain string and not validated as a URL, so it may be null or empty.
     */
    @JsonProperty("public_url")
    private String publicUrl;

    /**
     * Held as an int, so a size outside the int range makes Jackson fail the parse instead of
     * storing a cut-down value.
     */
    @JsonProperty("size")
    private int size;

    @JsonProperty("updated_at")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDisk() {
        return disk;
    }

    public int getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public int getSize() {
        return size;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Quotes each value and prints null for absent strings, in a key order different from the
     * declarations. Message.toString embeds one such string per list element.
     */
    @Override
    public String toString() {
        return
                "FilesItem{" +
                        "public_url = '" + publicUrl + '\'' +
                        ",disk = '" + disk + '\'' +
                        ",size = '" + size + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",mime_type = '" + mimeType + '\'' +
                        ",original_name = '" + originalName + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",message_id = '" + messageId + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
