/*
 * Jackson binding for the item reply; unknown keys are ignored and null fields are skipped when
 * the object is written back. The content rows are bound straight into Table_News_Content objects,
 * the same class that NewsContentAdapter takes.
 */
package com.sollerio.gtmccloud.api.Bean.NewsContentApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.sollerio.gtmccloud.Database.Table_News_Content;
import java.util.List;

/**
 * One news item (GET news/items/{id}): heading fields and the content rows in display order.
 * message is only set on an empty reply ("No data").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewsContentBean {

    @JsonProperty("id")
    private int id;

    /**
     * When absent, NewsContentActivity keeps the title it got from its launch extras; date works
     * the same way.
     */
    @JsonProperty("title")
    private String title;

    @JsonProperty("date")
    private String date;

    /**
     * NewsContentActivity does not read it and decides the empty state from contents alone.
     */
    @JsonProperty("message")
    private String message;

    /**
     * Null when the key is missing. NewsContentActivity shows its empty state for both null and an
     * empty list, and copies the list before handing it to the adapter.
     */
    @JsonProperty("contents")
    private List<Table_News_Content> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Table_News_Content> getContents() {
        return contents;
    }

    public void setContents(List<Table_News_Content> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        return
                "NewsContentBean{" +
                        "id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",date = '" + date + '\'' +
                        ",message = '" + message + '\'' +
                        ",contents = '" + contents + '\'' +
                        "}";
    }
}
