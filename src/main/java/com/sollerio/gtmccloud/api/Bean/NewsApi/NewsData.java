/*
 * Jackson binding for one list entry; unknown keys are ignored and null fields are skipped when
 * the object is written back.
 */
package com.sollerio.gtmccloud.api.Bean.NewsApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the news list (POST news/items, a top-level JSON array); id opens the item
 * (GET news/items/{id}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewsData {

    /**
     * A reply without the key leaves it at 0; NewsActivity passes it on as a string extra.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("date")
    private String date;

    /**
     * Null or empty types are left out of NewsActivity's type menu and appear only under every
     * type.
     */
    @JsonProperty("type")
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return
                "NewsData{" +
                        "id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",date = '" + date + '\'' +
                        ",type = '" + type + '\'' +
                        "}";
    }
}
