package com.sollerio.gtmccloud.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Reply to the ad read receipt (POST read/ad). The app ignores its content, so no keys are bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AdBean {

    @Override
    public String toString() {
        return
                "AdBean{" +
                        "}";
    }
}
