/*
 * Carries one text under two language keys, en and tw. Each is an optional string that stays null
 * when absent from the JSON and is dropped on output while null.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Descriptions {

    @JsonProperty("en")
    private String en;

    @JsonProperty("tw")
    private String tw;

    public String getEn() {
        return en;
    }

    public String getTw() {
        return tw;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setTw(String tw) {
        this.tw = tw;
    }

    /**
     * Prints tw before en, each quoted, with an absent value shown as null.
     */
    @Override
    public String toString() {
        return
                "Descriptions{" +
                        "tw = '" + tw + '\'' +
                        ",en = '" + en + '\'' +
                        "}";
    }
}
