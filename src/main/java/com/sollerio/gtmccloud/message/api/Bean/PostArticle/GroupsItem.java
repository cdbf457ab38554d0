/*
 * Describes one group inside the article Data's groups list, with numeric settings, raw-string
 * timestamps, a Pivot object and a nested list of UsersItem entries. Jackson binds each field by
 * the snake_case key in its @JsonProperty and skips unknown keys. The getters and setters only
 * read and store fields, with no checks.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostArticle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem {

    /**
     * The int fields (app_active, app_public, default_lang_id, id, sort) stay at 0 when their keys
     * are missing. They are always written on output, since NON_NULL only removes null values.
     */
    @JsonProperty("app_active")
    private int appActive;

    @JsonProperty("app_public")
    private int appPublic;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("default_lang_id")
    private int defaultLangId;

    @JsonProperty("id")
    private int id;

    /**
     * The same Pivot type is also carried by each UsersItem, so a change to Pivot affects both
     * levels of the tree.
     */
    @JsonProperty("pivot")
    private Pivot pivot;

    @JsonProperty("sort")
    private int sort;

    @JsonProperty("updated_at")
    private String updatedAt;

    /**
     * Null when the key is absent and an empty list when the JSON array is empty, so code
     * iterating users has to handle both.
     */
    @JsonProperty("users")
    private List<UsersItem> users;

    public int getAppActive() {
        return appActive;
    }

    public int getAppPublic() {
        return appPublic;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDefaultLangId() {
        return defaultLangId;
    }

    public int getId() {
        return id;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public int getSort() {
        return sort;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<UsersItem> getUsers() {
        return users;
    }

    public void setAppActive(int appActive) {
        this.appActive = appActive;
    }

    public void setAppPublic(int appPublic) {
        this.appPublic = appPublic;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefaultLangId(int defaultLangId) {
        this.defaultLangId = defaultLangId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsers(List<UsersItem> users) {
        this.users = users;
    }

    @Override
	public String toString() {
		// Prints users through List.toString, which nests the full text of every UsersItem, so the
		// result grows with the number of users.
		return "GroupsItem{" + "app_public = '" + appPublic + '\'' + ",app_active = '" + appActive + '\'' + ",updated_at = '" + updatedAt + '\'' + ",created_at = '" + createdAt + '\'' + ",pivot = '" + pivot + '\'' + ",id = '" + id + '\'' + ",sort = '" + sort + '\'' + ",default_lang_id = '" + defaultLangId + '\'' + ",users = '" + users + '\'' + "}";
	}
}
