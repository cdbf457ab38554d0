/*
 * Holds one author record that Jackson reads from a JSON listing reply. Each snake_case key maps
 * onto a field through @JsonProperty, and the avatar key nests an Avatar object. Jackson fills the
 * fields through the setters or the annotated fields, and nothing here checks or converts a value.
 * Timestamps and the time limits stay as raw strings. The same annotations drive serialization
 * back to JSON with the original keys.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the input are skipped instead of failing the parse, so new keys do not break
 * reading. A key missing from the input leaves its field at null or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Author {

    @JsonProperty("account")
    private String account;

    /**
     * Kept as a plain int with no mapping to a boolean. Under Jackson's default coercion a JSON
     * null here becomes 0, which cannot be told apart from an explicit 0.
     */
    @JsonProperty("active")
    private int active;

    @JsonProperty("actual_user_id")
    private int actualUserId;

    @JsonProperty("address")
    private String address;

    /**
     * Read recursively into Avatar. A missing or null avatar key leaves this null, so callers must
     * check it before reading its fields.
     */
    @JsonProperty("avatar")
    private Avatar avatar;

    /**
     * Stored exactly as received, with no date parsing, so comparing two timestamps needs explicit
     * parsing first.
     */
    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("database")
    private String database;

    @JsonProperty("email")
    private String email;

    @JsonProperty("file_id")
    private int fileId;

    @JsonProperty("id")
    private int id;

    /**
     * The limit window is kept as two raw strings. Nothing checks that start comes before end or
     * that either one is present.
     */
    @JsonProperty("limit_time_end")
    private String limitTimeEnd;

    @JsonProperty("limit_time_start")
    private String limitTimeStart;

    @JsonProperty("name")
    private String name;

    @JsonProperty("phone")
    private String phone;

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

    public String getAddress() {
        return address;
    }

    public Avatar getAvatar() {
        return avatar;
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

    public int getFileId() {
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

    public String getPhone() {
        return phone;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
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

    public void setFileId(int fileId) {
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Builds a debug string in a fixed key order that differs from the declaration order and
     * quotes each value. Null fields print as null, and the avatar prints through Avatar.toString,
     * giving for example avatar = 'Avatar{real_path = ...}'.
     */
    @Override
    public String toString() {
        return
                "Author{" +
                        "address = '" + address + '\'' +
                        ",actual_user_id = '" + actualUserId + '\'' +
                        ",active = '" + active + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",avatar = '" + avatar + '\'' +
                        ",database = '" + database + '\'' +
                        ",limit_time_start = '" + limitTimeStart + '\'' +
                        ",limit_time_end = '" + limitTimeEnd + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",phone = '" + phone + '\'' +
                        ",file_id = '" + fileId + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        ",email = '" + email + '\'' +
                        ",account = '" + account + '\'' +
                        "}";
    }
}
