/*
 * Top-level container for a decoded response. It groups a Messages value holding old and latest
 * message lists with the thread, user and group lists and two lists of participant ids. Jackson
 * fills the annotated fields, and callers walk down from here into Messages, GroupsItem and the
 * item beans.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommentBean {

    @JsonProperty("messages")
    private Messages messages;

    /**
     * Any of these lists is null, not empty, when its key is absent, so callers must check before
     * iterating.
     */
    @JsonProperty("groups")
    private List<GroupsItem> groups;

    @JsonProperty("participantsIds")
    private List<Integer> participantsIds;

    @JsonProperty("thread")
    private Thread thread;

    @JsonProperty("users")
    private List<UsersItem> users;

    @JsonProperty("groupParticipantsIds")
    private List<Integer> groupParticipantsIds;

    public List<Integer> getGroupParticipantsIds() {
        return groupParticipantsIds;
    }

    public List<GroupsItem> getGroups() {
        return groups;
    }

    public Messages getMessages() {
        return messages;
    }

    public List<Integer> getParticipantsIds() {
        return participantsIds;
    }

    public Thread getThread() {
        return thread;
    }

    public List<UsersItem> getUsers() {
        return users;
    }

    public void setGroupParticipantsIds(List<Integer> groupParticipantsIds) {
        this.groupParticipantsIds = groupParticipantsIds;
    }

    public void setGroups(List<GroupsItem> groups) {
        this.groups = groups;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public void setParticipantsIds(List<Integer> participantsIds) {
        this.participantsIds = participantsIds;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public void setUsers(List<UsersItem> users) {
        this.users = users;
    }

    /**
     * Nested values print through their own toString, so the output of a full response can be
     * long.
     */
    @Override
    public String toString() {
        return
                "CommentBean{" +
                        "messages = '" + messages + '\'' +
                        ",groups = '" + groups + '\'' +
                        ",participantsIds = '" + participantsIds + '\'' +
                        ",thread = '" + thread + '\'' +
                        ",users = '" + users + '\'' +
                        ",groupParticipantsIds = '" + groupParticipantsIds + '\'' +
                        "}";
    }
}
