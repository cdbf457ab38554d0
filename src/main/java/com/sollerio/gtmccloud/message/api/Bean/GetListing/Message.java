/*
 * Holds one message as Jackson reads it: body text, raw timestamps, the thread and user ids, and a
 * list of attached FilesItem entries. Fields are set only through the setters or by Jackson, with
 * no checks between them. The toString output nests each file's own string.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message {

    @JsonProperty("body")
    private String body;

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Declared as Object so any JSON value fits. A null stays null, a string becomes a String and
     * an object becomes a Map, so callers must check the runtime type.
     */
    @JsonProperty("deleted_at")
    private Object deletedAt;

    /**
     * A missing or null files key leaves this null, while an empty array gives an empty list, so
     * callers need both checks. getFiles returns this same list, so changes made through it change
     * the message.
     */
    @JsonProperty("files")
    private List<FilesItem> files;

    @JsonProperty("id")
    private int id;

    /**
     * Not checked against any thread; it holds the id from the JSON, or 0 if the key is absent.
     */
    @JsonProperty("thread_id")
    private int threadId;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("user_id")
    private int userId;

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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints files through the list's own toString, which renders each FilesItem in turn, for
     * example files = '[FilesItem{...}, FilesItem{...}]'. An unset list prints as files = 'null'.
     */
    @Override
    public String toString() {
        return
                "Message{" +
                        "thread_id = '" + threadId + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",files = '" + files + '\'' +
                        ",id = '" + id + '\'' +
                        ",body = '" + body + '\'' +
                        ",deleted_at = '" + deletedAt + '\'' +
                        "}";
    }
}
