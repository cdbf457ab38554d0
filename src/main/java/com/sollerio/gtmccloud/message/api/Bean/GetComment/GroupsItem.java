/*
 * Describes one group in a decoded response: two int flags, a sort position, a default language
 * id, its language entries and its member users. Jackson fills the fields from snake_case keys.
 * The bean does no lookups, so matching defaultLangId against langs is left to the caller.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem {

    /**
     * appPublic and appActive are kept as ints, so any number the JSON sends is stored as is, and
     * nothing limits them to 0 or 1.
     */
    @JsonProperty("app_public")
    private int appPublic;

    @JsonProperty("app_active")
    private int appActive;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Null when the key is missing, while an empty JSON array gives an empty list.
     */
    @JsonProperty("langs")
    private List<LangsItem> langs;

    @JsonProperty("id")
    private int id;

    /**
     * Raw sort value only, and the bean does not order langs, users or itself by it.
     */
    @JsonProperty("sort")
    private int sort;

    /**
     * Just a number. The matching LangsItem, if any, must be found by comparing it with
     * LangsItem.getId().
     */
    @JsonProperty("default_lang_id")
    private int defaultLangId;

    /**
     * Uses the same UsersItem element type as CommentBean.users, so both lists decode entries of
     * the same shape.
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

    public List<LangsItem> getLangs() {
        return langs;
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

    public void setLangs(List<LangsItem> langs) {
        this.langs = langs;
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

    /**
     * Nested langs and users print through their elements' own toString calls.
     */
    @Override
    public String toString() {
        return
                "GroupsItem{" +
                        "app_public = '" + appPublic + '\'' +
                        ",app_active = '" + appActive + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",langs = '" + langs + '\'' +
                        ",id = '" + id + '\'' +
                        ",sort = '" + sort + '\'' +
                        ",default_lang_id = '" + defaultLangId + '\'' +
                        ",users = '" + users + '\'' +
                        "}";
    }
}
