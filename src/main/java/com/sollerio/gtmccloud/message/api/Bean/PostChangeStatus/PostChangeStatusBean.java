/*
 * Binds the message and data keys of the reply into a String and this package's Data type,
 * ignoring other keys.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostChangeStatus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to changing a thread's status. toString() prints the server message, which callers search
 * for "Thread updated".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostChangeStatusBean {

    /**
     * Renaming the key or the field changes the text that callers match in toString.
     */
    @JsonProperty("message")
    private String message;

    @JsonProperty("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Callers match on this output, so keep the message text in it; a null message prints as null
     * and will not match.
     */
    @Override
    public String toString() {
        return
                "PostChangeStatusBean{" +
                        "message = '" + message + '\'' +
                        ",data = '" + data + '\'' +
                        "}";
    }
}
