/*
 * Wraps one page of the thread list. Jackson binds current_page, next_page_url and data and
 * ignores every other key of the page.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of the thread list (a paginator): data holds the threads, next_page_url the URL of the
 * next page, null on the last one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Threads {

    /**
     * 0 when the key is absent.
     */
    @JsonProperty("current_page")
    private int currentPage;

    /**
     * An absent key and an explicit null both leave this null.
     */
    @JsonProperty("next_page_url")
    private String nextPageUrl;

    /**
     * DataItem resolves from this package; the list is null, not empty, when the key is missing,
     * so check it before iterating.
     */
    @JsonProperty("data")
    private List<DataItem> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return
                "Threads{" +
                        "current_page = '" + currentPage + '\'' +
                        ",next_page_url = '" + nextPageUrl + '\'' +
                        ",data = '" + data + '\'' +
                        "}";
    }
}
