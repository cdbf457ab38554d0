/*
 * Holds one author record read from JSON by Jackson. Each field is bound to a snake_case key
 * through @JsonProperty, read and written through plain getters and setters, and printed by
 * toString. The nested file key is decoded into this package's File bean, so an author carries its
 * file metadata inline next to the separate fileId number. No method checks or transforms a value,
 * and every setter stores its argument as given.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the payload with no matching field are skipped instead of raising an error. When
 * writing, null String or File fields are left out, but int fields can never be null, so they are
 * always written, 0 included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Author {

    @JsonProperty("account")
    private String account;

    /**
     * Primitive int, so a missing active key leaves 0, and with Jackson's default settings a JSON
     * null also becomes 0, making absent and zero look the same.
     */
    @JsonProperty("active")
    private int active;

    @JsonProperty("actual_user_id")
    private int actualUserId;

    @JsonProperty("address")
    private String address;

    /**
     * This timestamp, like updatedAt, limitTimeStart and limitTimeEnd, stays a raw string, and
     * nothing parses or checks its format on read or write.
     */
    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("database")
    private String database;

    @JsonProperty("email")
    private String email;

    /**
     * Nested object decoded as the same-package File bean, not java.io.File. It is null when the
     * key is missing or null.
     */
    @JsonProperty("file")
    private File file;

    /**
     * Stored on its own, and nothing here ties it to file.getId(), so the two can differ in a
     * payload.
     */
    @JsonProperty("file_id")
    private int fileId;

    @JsonProperty("id")
    private int id;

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

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDatabase() {
        return database;
    }

    public String getEmail() {
        return email;
    }

    public File getFile() {
        return file;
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

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFile(File file) {
        this.file = file;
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
     * Lists fields under their JSON key names in an order that differs from the declarations,
     * quotes numbers too, and embeds file through File.toString(). Null values print as the text
     * null.
     */
    @Override
    public String toString() {
        return
                "Author{" +
                        "address = '" + address + '\'' +
                        ",actual_user_id = '" + actualUserId + '\'' +
                        ",active = '" + active + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",database = '" + database + '\'' +
                        ",limit_time_start = '" + limitTimeStart + '\'' +
                        ",limit_time_end = '" + limitTimeEnd + '\'' +
                        ",file = '" + file + '\'' +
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
