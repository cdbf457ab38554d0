/*
 * Carries thread_id, group_id and user_id as ints, bound by Jackson with unknown keys ignored;
 * toString prints the three in that order.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostArticle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Join-row ids of a thread's group or user; absent ids read as 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pivot {

    /**
     * Each id is a primitive, so a missing or null key leaves 0, and 0 cannot mark an absent id.
     */
    @JsonProperty("thread_id")
    private int threadId;

    @JsonProperty("group_id")
    private int groupId;

    @JsonProperty("user_id")
    private int userId;

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Values are quoted although they are numbers.
     */
    @Override
    public String toString() {
        return
                "Pivot{" +
                        "thread_id = '" + threadId + '\'' +
                        ",group_id = '" + groupId + '\'' +
                        ",user_id = '" + userId + '\'' +
                        "}";
    }
}
