/*
 * Represents one reader entry: two ids, name, account, email, an active flag held as an int and
 * this package's Pivot. Jackson fills it from snake_case keys, skips unknown keys and leaves null
 * fields out when writing. toString prints every field, with the pivot printed through
 * Pivot.toString.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A person who can read a thread (in the thread's users or a group's users).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UsersItem {

    @JsonProperty("id")
    private int id;

    @JsonProperty("actual_user_id")
    private int actualUserId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("account")
    private String account;

    @JsonProperty("email")
    private String email;

    /**
     * An int, not a boolean, so whatever number the server sends is kept as is; an absent key
     * gives 0.
     */
    @JsonProperty("active")
    private int active;

    /**
     * Carries user_id, role_id and group_id; null when the reply has no pivot object.
     */
    @JsonProperty("pivot")
    private Pivot pivot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActualUserId() {
        return actualUserId;
    }

    public void setActualUserId(int actualUserId) {
        this.actualUserId = actualUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

    /**
     * A null pivot prints as null.
     */
    @Override
    public String toString() {
        return
                "UsersItem{" +
                        "id = '" + id + '\'' +
                        ",actual_user_id = '" + actualUserId + '\'' +
                        ",name = '" + name + '\'' +
                        ",account = '" + account + '\'' +
                        ",email = '" + email + '\'' +
                        ",active = '" + active + '\'' +
                        ",pivot = '" + pivot + '\'' +
                        "}";
    }
}
