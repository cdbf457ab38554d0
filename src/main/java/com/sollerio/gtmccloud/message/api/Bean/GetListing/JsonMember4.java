/*
 * Holds a class string and its Descriptions per-language text as Jackson reads them. Each stays
 * null if its key is missing, and null members are not serialized.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonMember4 {

    @JsonProperty("descriptions")
    private Descriptions descriptions;

    @JsonProperty("class")
    private String jsonMemberClass;

    public Descriptions getDescriptions() {
        return descriptions;
    }

    public String getJsonMemberClass() {
        return jsonMemberClass;
    }

    public void setDescriptions(Descriptions descriptions) {
        this.descriptions = descriptions;
    }

    public void setJsonMemberClass(String jsonMemberClass) {
        this.jsonMemberClass = jsonMemberClass;
    }

    @Override
    public String toString() {
        return
                "JsonMember4{" +
                        "class = '" + jsonMemberClass + '\'' +
                        ",descriptions = '" + descriptions + '\'' +
                        "}";
    }
}
