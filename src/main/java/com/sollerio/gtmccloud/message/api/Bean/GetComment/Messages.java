/*
 * Splits a thread's decoded messages into two lists, old and latest, both of LatestItem. It only
 * stores what Jackson binds.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Messages {

    /**
     * Either list is null if its key is missing, and nothing here merges, orders or removes
     * duplicates across the two.
     */
    @JsonProperty("old")
    private List<LatestItem> old;

    @JsonProperty("latest")
    private List<LatestItem> latest;

    public List<LatestItem> getLatest() {
        return latest;
    }

    public List<LatestItem> getOld() {
        return old;
    }

    public void setLatest(List<LatestItem> latest) {
        this.latest = latest;
    }

    public void setOld(List<LatestItem> old) {
        this.old = old;
    }

    @Override
    public String toString() {
        return
                "Messages{" +
                        "old = '" + old + '\'' +
                        ",latest = '" + latest + '\'' +
                        "}";
    }
}
