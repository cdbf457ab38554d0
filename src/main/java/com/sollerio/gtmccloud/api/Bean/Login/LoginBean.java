package com.sollerio.gtmccloud.api.Bean.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to the login (POST auth/login; also the login/logout log). A successful login carries token
 * and user; a refused one only message, which callers compare with the server's exact text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginBean {

    /**
     * Absent on a refused login, so it is null there. Check it before use.
     */
    @JsonProperty("token")
    private String token;

    /**
     * The server's own text. Callers compare it exactly, so a changed wording on the server
     * changes the result.
     */
    @JsonProperty("message")
    private String message;

    /**
     * Null on a refused login, like token.
     */
    @JsonProperty("user")
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return
                "LoginBean{" +
                        "token = '" + token + '\'' +
                        ",message = '" + message + '\'' +
                        ",user = '" + user + '\'' +
                        "}";
    }
}
