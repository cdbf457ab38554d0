/*
 * Jackson binding for the user object of a login reply; keys not declared here are ignored, and
 * null fields are left out when the object is written back as JSON.
 */
package com.sollerio.gtmccloud.api.Bean.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The logged-in user of a login reply. actual_user_id is the id the app sends back as user_id;
 * file_url is the avatar.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    /**
     * An int, so a reply without the key leaves it at 0 rather than null.
     */
    @JsonProperty("actual_user_id")
    private int actualUserId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("email")
    private String email;

    @JsonProperty("file_url")
    private String fileUrl;

    /**
     * Kept as the raw string from the reply; nothing here checks its value.
     */
    @JsonProperty("role")
    private String role;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the field names.
        return
                "User{" +
                        "actual_user_id = '" + actualUserId + '\'' +
                        ",name = '" + name + '\'' +
                        ",email = '" + email + '\'' +
                        ",file_url = '" + fileUrl + '\'' +
                        ",role = '" + role + '\'' +
                        "}";
    }
}
