/*
 * Binds a JSON object keyed by the strings "1" through "6" to six fields, one per key, each with
 * its own member type. The object is therefore a fixed six-slot record rather than a map. Jackson
 * fills it through the setters and serializes it through the getters.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys other than the six listed are skipped instead of failing the read. On output, any member
 * left null is dropped rather than written as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Statuses {

    /**
     * Digit-only JSON keys cannot be Java field names, so this annotation binds each key to a
     * field with a spelled-out name.
     */
    @JsonProperty("1")
    private JsonMember1 jsonMember1;

    @JsonProperty("2")
    private JsonMember2 jsonMember2;

    @JsonProperty("3")
    private JsonMember3 jsonMember3;

    @JsonProperty("4")
    private JsonMember4 jsonMember4;

    @JsonProperty("5")
    private JsonMember5 jsonMember5;

    @JsonProperty("6")
    private JsonMember6 jsonMember6;

    public JsonMember1 getJsonMember1() {
        return jsonMember1;
    }

    public JsonMember2 getJsonMember2() {
        return jsonMember2;
    }

    public JsonMember3 getJsonMember3() {
        return jsonMember3;
    }

    public JsonMember4 getJsonMember4() {
        return jsonMember4;
    }

    public JsonMember5 getJsonMember5() {
        return jsonMember5;
    }

    public JsonMember6 getJsonMember6() {
        return jsonMember6;
    }

    public void setJsonMember1(JsonMember1 jsonMember1) {
        this.jsonMember1 = jsonMember1;
    }

    public void setJsonMember2(JsonMember2 jsonMember2) {
        this.jsonMember2 = jsonMember2;
    }

    public void setJsonMember3(JsonMember3 jsonMember3) {
        this.jsonMember3 = jsonMember3;
    }

    public void setJsonMember4(JsonMember4 jsonMember4) {
        this.jsonMember4 = jsonMember4;
    }

    public void setJsonMember5(JsonMember5 jsonMember5) {
        this.jsonMember5 = jsonMember5;
    }

    public void setJsonMember6(JsonMember6 jsonMember6) {
        this.jsonMember6 = jsonMember6;
    }

    @Override
	public String toString() {
		// Each member is rendered by its own toString and wrapped in single quotes, so an absent
		// member shows as 'null' inside the quotes.
		return "Statuses{" + "1 = '" + jsonMember1 + '\'' + ",2 = '" + jsonMember2 + '\'' + ",3 = '" + jsonMember3 + '\'' + ",4 = '" + jsonMember4 + '\'' + ",5 = '" + jsonMember5 + '\'' + ",6 = '" + jsonMember6 + '\'' + "}";
	}
}
