package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Root of the home groups reply (GET group/{variant}/info): the units with their app images and
 * buttons. groups stays null when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HomeGroupsBean {

    /**
     * Unknown keys are ignored. Callers must check for null before iterating, since a reply
     * without the key leaves this null.
     */
    @JsonProperty("groups")
    private List<GroupsItem> groups;

    public List<GroupsItem> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsItem> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return
                "HomeGroupsBean{" +
                        "groups = '" + groups + '\'' +
                        "}";
    }
}
