/*
 * Maps the thread part of a reply: id, subject, status id, author id and two time stamps, each
 * bound by Jackson to its snake_case key. Unknown keys are dropped on read and null strings are
 * left out on write. Code in this package that needs the platform thread class must use its fully
 * qualified name.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The thread itself in a thread reply. This class shadows java.lang.Thread inside this package.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Thread {

    @JsonProperty("id")
    private int id;

    @JsonProperty("subject")
    private String subject;

    /**
     * Kept as the raw number the server sends; nothing here maps it to a named status.
     */
    @JsonProperty("status_id")
    private int statusId;

    @JsonProperty("user_id")
    private int userId;

    /**
     * Raw server text; MessageTools.formatDate turns it into display text and returns null when
     * the value is empty or cannot be parsed.
     */
    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("updated_at")
    private String updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Prints every field, with subject or dates shown as null when the reply lacked them.
     */
    @Override
    public String toString() {
        return
                "Thread{" +
                        "id = '" + id + '\'' +
                        ",subject = '" + subject + '\'' +
                        ",status_id = '" + statusId + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        "}";
    }
}
