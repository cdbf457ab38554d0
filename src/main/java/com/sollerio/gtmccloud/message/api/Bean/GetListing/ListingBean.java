/*
 * Top level of the listing reply: Jackson reads the statuses and threads objects into their own
 * types. Either one stays null when its key is missing, and the NON_NULL rule then leaves it out
 * on output.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListingBean {

    @JsonProperty("statuses")
    private Statuses statuses;

    @JsonProperty("threads")
    private Threads threads;

    public Statuses getStatuses() {
        return statuses;
    }

    public Threads getThreads() {
        return threads;
    }

    public void setStatuses(Statuses statuses) {
        this.statuses = statuses;
    }

    public void setThreads(Threads threads) {
        this.threads = threads;
    }

    /**
     * Prints threads before statuses, each through its own toString, so the whole nested reply
     * shows in one string.
     */
    @Override
    public String toString() {
        return
                "ListingBean{" +
                        "threads = '" + threads + '\'' +
                        ",statuses = '" + statuses + '\'' +
                        "}";
    }
}
