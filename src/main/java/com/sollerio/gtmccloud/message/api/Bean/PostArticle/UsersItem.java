/*
 * Models one user entry inside a group's users list, the deepest level of the article tree. Most
 * values are strings or ints, while address, file_id and phone are declared as Object so they
 * accept whatever JSON value arrives. Like the other beans, it ignores unknown keys, omits nulls
 * on output, and exposes plain getters and setters with no validation.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostArticle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UsersItem {

    @JsonProperty("account")
    private String account;

    /**
     * active and actual_user_id are primitives, so a missing key reads as 0 and both are always
     * written out.
     */
    @JsonProperty("active")
    private int active;

    @JsonProperty("actual_user_id")
    private int actualUserId;

    /**
     * As an Object field, Jackson fills this with the natural Java form of the JSON value: null, a
     * String, a Number, a Boolean, a Map for an object or a List for an array. Callers must check
     * the runtime type before casting, and the same holds for fileId and phone.
     */
    @JsonProperty("address")
    private Object address;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("database")
    private String database;

    @JsonProperty("email")
    private String email;

    @JsonProperty("file_id")
    private Object fileId;

    @JsonProperty("id")
    private int id;

    /**
     * Start and end limits are plain strings, so any date or time format in them is kept as
     * received and is not parsed or compared here.
     */
    @JsonProperty("limit_time_end")
    private String limitTimeEnd;

    @JsonProperty("limit_time_start")
    private String limitTimeStart;

    @JsonProperty("name")
    private String name;

    @JsonProperty("phone")
    private Object phone;

    @JsonProperty("pivot")
    private Pivot pivot;

    @JsonProperty("updated_at")
    private String updatedAt;

    public String getAccount() {
        return account;
    }

    public int getActive() {
        return active;
    }

    public int getActualUserId() {
        return actualUserId;
    }

    public Object getAddress() {
        return address;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDatabase() {
        return database;
    }

    public String getEmail() {
        return email;
    }

    public Object getFileId() {
        return fileId;
    }

    public int getId() {
        return id;
    }

    public String getLimitTimeEnd() {
        return limitTimeEnd;
    }

    public String getLimitTimeStart() {
        return limitTimeStart;
    }

    public String getName() {
        return name;
    }

    public Object getPhone() {
        return phone;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setActualUserId(int actualUserId) {
        this.actualUserId = actualUserId;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFileId(Object fileId) {
        this.fileId = fileId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitTimeEnd(String limitTimeEnd) {
        this.limitTimeEnd = limitTimeEnd;
    }

    public void setLimitTimeStart(String limitTimeStart) {
        this.limitTimeStart = limitTimeStart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
	public String toString() {
		// Lists all fifteen fields in an order unlike the declarations. Object fields print
		// through their runtime type's toString, so an address bound as a Map prints as
		// {key=value}.
		return "UsersItem{" + "address = '" + address + '\'' + ",actual_user_id = '" + actualUserId + '\'' + ",active = '" + active + '\'' + ",created_at = '" + createdAt + '\'' + ",database = '" + database + '\'' + ",limit_time_start = '" + limitTimeStart + '\'' + ",limit_time_end = '" + limitTimeEnd + '\'' + ",updated_at = '" + updatedAt + '\'' + ",phone = '" + phone + '\'' + ",file_id = '" + fileId + '\'' + ",name = '" + name + '\'' + ",pivot = '" + pivot + '\'' + ",id = '" + id + '\'' + ",email = '" + email + '\'' + ",account = '" + account + '\'' + "}";
	}
}
