package com.sollerio.gtmccloud.Database;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One block of a news item: type "text" shows content; other types show the file at file_url by
 * its extension (jpg/png image, mp4 video). A plain row model, not stored in the database.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Table_News_Content {

    /**
     * Unknown JSON keys are ignored when reading. Null fields are left out when written back as
     * JSON.
     */
    @JsonProperty("type")
    private String type;

    @JsonProperty("extension")
    private String extension;

    @JsonProperty("content")
    private String content;

    @JsonProperty("file_url")
    private String file_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return
                "Table_News_Content{" +
                        "type = '" + type + '\'' +
                        ",extension = '" + extension + '\'' +
                        ",content = '" + content + '\'' +
                        ",file_url = '" + file_url + '\'' +
                        "}";
    }
}
