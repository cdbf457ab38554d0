/*
 * Describes who wrote a message: two ids, name, account, email and a nested avatar object. Jackson
 * binds each of these from its snake_case key and ignores unknown keys. The file value is read
 * into this package's File type, so the JSON shape must fit that class.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The writer of a message in a thread; file is the avatar (File of this package, not java.io.File).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    /**
     * id and actual_user_id come from separate keys, and each is 0 when its key is absent.
     */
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
     * Null when the key is missing or null, so check it before reading the avatar.
     */
    @JsonProperty("file")
    private File file;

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

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The nested file is printed inline through its own toString.
     */
    @Override
    public String toString() {
        return
                "User{" +
                        "id = '" + id + '\'' +
                        ",actual_user_id = '" + actualUserId + '\'' +
                        ",name = '" + name + '\'' +
                        ",account = '" + account + '\'' +
                        ",email = '" + email + '\'' +
                        ",file = '" + file + '\'' +
                        "}";
    }
}
