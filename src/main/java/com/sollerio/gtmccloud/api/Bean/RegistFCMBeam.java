/*
 * Holds a JSON reply with an int status and a nested FCM record carrying a device's token, id and
 * timestamps. No field has a @JsonProperty name, so Jackson derives every key from the getter and
 * setter names; for example, setFcm_token gives the key fcm_token.
 */
package com.sollerio.gtmccloud.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegistFCMBeam {
    private FCMBean FCM;
    private int status;

    public FCMBean getFCM() {
        return FCM;
    }

    public int getStatus() {
        return status;
    }

    public void setFCM(FCMBean FCM) {
        this.FCM = FCM;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared static so Jackson can create it without an outer instance. It has no class
     * annotations of its own, so unknown keys inside it follow the mapper's settings rather than
     * ignoreUnknown.
     */
    public static class FCMBean {
        private String created_at;
        private String device;
        private String fcm_token;
        private int id;
        private String updated_at;

        public String getCreated_at() {
            return created_at;
        }

        public String getDevice() {
            return device;
        }

        public String getFcm_token() {
            return fcm_token;
        }

        public int getId() {
            return id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setFcm_token(String fcm_token) {
            this.fcm_token = fcm_token;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
