/*
 * Holds the data returned after a status change: the record's id, subject, owner id, a status id,
 * timestamps and a deletion marker. It shares the simple name Data with the PostArticle bean but
 * lives in another package and has no groups list. An import must therefore name the right
 * package.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostChangeStatus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Data {

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Typed as Object so it accepts a JSON null or any other value. It stays null when the key is
     * missing or null, and NON_NULL then leaves it out of output.
     */
    @JsonProperty("deleted_at")
    private Object deletedAt;

    @JsonProperty("id")
    private int id;

    /**
     * Kept as a String while id and user_id are int, so code comparing it with numeric ids must
     * convert it first.
     */
    @JsonProperty("status_id")
    private String statusId;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("user_id")
    private int userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public int getId() {
        return id;
    }

    public String getStatusId() {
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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatusId(String statusId) {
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

    @Override
	public String toString() {
		// Prints deleted_at through its runtime toString, which shows 'null' when it is unset.
		return "Data{" + "status_id = '" + statusId + '\'' + ",updated_at = '" + updatedAt + '\'' + ",user_id = '" + userId + '\'' + ",subject = '" + subject + '\'' + ",created_at = '" + createdAt + '\'' + ",id = '" + id + '\'' + ",deleted_at = '" + deletedAt + '\'' + "}";
	}
}
