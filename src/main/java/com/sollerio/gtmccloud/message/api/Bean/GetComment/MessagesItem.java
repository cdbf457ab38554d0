/*
 * Holds one message decoded from JSON with the same keys, types and toString layout as LatestItem:
 * thread and user ids, body, files, author user, deleted_at and timestamps. The two classes share
 * no code, so a key added to one must be added to the other to keep them matching. Files use
 * FilesItem from the GetListing package.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;

import java.util.List;

/**
 * Unknown keys are skipped when reading, and null reference fields are dropped when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessagesItem {

    @JsonProperty("thread_id")
    private int threadId;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("user_id")
    private int userId;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("files")
    private List<FilesItem> files;

    @JsonProperty("id")
    private int id;

    @JsonProperty("body")
    private String body;

    /**
     * Untyped Object, so a non-null value arrives as whatever Jackson maps from the JSON value, a
     * String for text. Check its type before reading it.
     */
    @JsonProperty("deleted_at")
    private Object deletedAt;

    /**
     * Same-package User bean, null when the key is absent, while userId still defaults to 0 in
     * that case.
     */
    @JsonProperty("user")
    private User user;

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public List<FilesItem> getFiles() {
        return files;
    }

    public int getId() {
        return id;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setFiles(List<FilesItem> files) {
        this.files = files;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The field order here matches LatestItem's toString, so printed values of both classes look
     * alike.
     */
    @Override
    public String toString() {
        return
                "MessagesItem{" +
                        "thread_id = '" + threadId + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",files = '" + files + '\'' +
                        ",id = '" + id + '\'' +
                        ",body = '" + body + '\'' +
                        ",deleted_at = '" + deletedAt + '\'' +
                        ",user = '" + user + '\'' +
                        "}";
    }
}
