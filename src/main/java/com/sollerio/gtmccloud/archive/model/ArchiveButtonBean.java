/*
 * Holds one archive listing response as mapped by Jackson: a list of item beans, two integer
 * update markers and a browse string. Unknown JSON keys are skipped when reading and null fields
 * are left out when writing. A missing key leaves the list and string null and the ints zero. The
 * accessors only pass values through.
 */
package com.sollerio.gtmccloud.archive.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArchiveButtonBean {

    /**
     * Null when the JSON has no archive key, so callers must check it before iterating.
     */
    @JsonProperty("archive")
    private List<ArchiveButtonItemBean> archive;
    /**
     * Primitive int, so a missing key and a sent zero both read back as 0.
     */
    @JsonProperty("home_updated")
    private int homeUpdated;
    @JsonProperty("file_updated")
    private int fileUpdated;
    @JsonProperty("browse")
    private String browse;

    public List<ArchiveButtonItemBean> getArchive() {
        return archive;
    }

    public int getHomeUpdated() {
        return homeUpdated;
    }

    public String getBrowse(){
        return browse;
    }

    public int getFileUpdated() {
        return fileUpdated;
    }

    public void setArchive(List<ArchiveButtonItemBean> archive) {
        this.archive = archive;
    }

    public void setHomeUpdated(int homeUpdated) {
        this.homeUpdated = homeUpdated;
    }

    public void setBrowse(String browse){
        this.browse = browse;
    }

    public void setFileUpdated(int fileUpdated) {
        this.fileUpdated = fileUpdated;
    }

    @Override
    public String toString() {
        return "ArchiveButtonBean{" +
                "archive = '" + archive + '\'' +
                ",home_updated = '" + homeUpdated + '\'' +
                ",file_updated = '" + fileUpdated + '\'' +
                ",browse = '" +browse+ '\'' +
                "}";
    }
}
