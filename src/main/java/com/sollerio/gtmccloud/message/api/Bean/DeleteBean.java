/*
 * Holds the single flag the server returns after a delete. Jackson reads it from the deleted key,
 * skips any other key and leaves null fields out when writing.
 */
package com.sollerio.gtmccloud.message.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to deleting a thread or a message (DELETE ...threads/{id}, ...threads/messages/{id}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeleteBean {

    /**
     * A primitive, so a reply without the key reads as false, the same as not deleted.
     */
    @JsonProperty("deleted")
    private boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String toString() {
        return
                "DeleteBean{" +
                        "deleted = '" + deleted + '\'' +
                        "}";
    }
}
