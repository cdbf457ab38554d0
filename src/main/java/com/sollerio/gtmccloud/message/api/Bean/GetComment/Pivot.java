/*
 * Carries three join-row ids that Jackson binds from user_id, role_id and group_id, skipping
 * unknown keys; toString prints them in that order under their snake_case names.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Join-row ids that come with a group's language or a user; absent ids read as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pivot {

    /**
     * Each id is a primitive int, so an absent or null key leaves 0 and a real 0 cannot be told
     * apart from a missing id.
     */
    @JsonProperty("user_id")
    private int userId;

    @JsonProperty("role_id")
    private int roleId;

    @JsonProperty("group_id")
    private int groupId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Numbers are printed inside quotes, so this text is for reading, not for parsing back.
     */
    @Override
    public String toString() {
        return
                "Pivot{" +
                        "user_id = '" + userId + '\'' +
                        ",role_id = '" + roleId + '\'' +
                        ",group_id = '" + groupId + '\'' +
                        "}";
    }
}
