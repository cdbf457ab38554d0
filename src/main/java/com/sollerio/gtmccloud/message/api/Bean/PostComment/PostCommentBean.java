/*
 * Binds the message and data keys of the reply, reading data into this package's Data type and
 * ignoring other keys.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to posting a comment or changing a thread's recipients: the server message and the thread.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PostCommentBean {

    /**
     * Free text from the server, kept exactly as sent.
     */
    @JsonProperty("message")
    private String message;

    /**
     * Null when the reply has no data key, so check it before reading the thread.
     */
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

    @Override
    public String toString() {
        return
                "PostCommentBean{" +
                        "message = '" + message + '\'' +
                        ",data = '" + data + '\'' +
                        "}";
    }
}
