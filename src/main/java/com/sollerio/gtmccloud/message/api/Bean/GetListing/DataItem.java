/*
 * Represents one listing entry as Jackson reads it: a nested Author and Message, plus counts, ids,
 * a subject and raw timestamps. The entry holds references to the nested objects it was given.
 * toString chains into theirs to print the whole tree in one string.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DataItem {

    @JsonProperty("author")
    private Author author;

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Typed as Object because its JSON shape is not fixed here. Jackson stores null as null, a
     * string as String, a number as a Number and an object as a Map, so callers must check the
     * runtime type before using it.
     */
    @JsonProperty("deleted_at")
    private Object deletedAt;

    @JsonProperty("id")
    private int id;

    @JsonProperty("message")
    private Message message;

    /**
     * Taken from the JSON, not counted from message, which holds a single Message, so the two are
     * independent.
     */
    @JsonProperty("messages_count")
    private int messagesCount;

    /**
     * A bare numeric status code; nothing in this class maps it to a name. A missing key leaves it
     * at 0.
     */
    @JsonProperty("status_id")
    private int statusId;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("user_id")
    private int userId;

    public Author getAuthor() {
        return author;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public int getId() {
        return id;
    }

    public Message getMessage() {
        return message;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getSubject() {
        return subject;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints counts and ids first, then nests author and message through their own toString, so
     * one call can yield a long string. A null author or message prints as null.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "messages_count = '" + messagesCount + '\'' +
                        ",status_id = '" + statusId + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",subject = '" + subject + '\'' +
                        ",author = '" + author + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",id = '" + id + '\'' +
                        ",message = '" + message + '\'' +
                        ",deleted_at = '" + deletedAt + '\'' +
                        "}";
    }
}
