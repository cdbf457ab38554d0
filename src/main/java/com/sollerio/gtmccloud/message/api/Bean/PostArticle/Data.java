/*
 * Holds one element of the article response: its subject, two timestamps kept as raw strings, the
 * numeric ids, and a list of groups. That list nests GroupsItem entries and, below them, UsersItem
 * entries, and Jackson populates each level through its setters.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostArticle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Data {

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Null when the key is absent; the setter stores the given list reference as is, without
     * copying it.
     */
    @JsonProperty("groups")
    private List<GroupsItem> groups;

    /**
     * A primitive int is never null, so NON_NULL never drops it on output. A key missing from the
     * input leaves it at 0, which cannot be told apart from a real 0; the same holds for userId.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("user_id")
    private int userId;

    public String getCreatedAt() {
        return createdAt;
    }

    public List<GroupsItem> getGroups() {
        return groups;
    }

    public int getId() {
        return id;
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

    public void setGroups(List<GroupsItem> groups) {
        this.groups = groups;
    }

    public void setId(int id) {
        this.id = id;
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
		// Fields appear in a different order from their declarations. groups prints through
		// List.toString, which calls each GroupsItem's toString in turn.
		return "Data{" + "updated_at = '" + updatedAt + '\'' + ",user_id = '" + userId + '\'' + ",subject = '" + subject + '\'' + ",created_at = '" + createdAt + '\'' + ",groups = '" + groups + '\'' + ",id = '" + id + '\'' + "}";
	}
}
