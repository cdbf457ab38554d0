package com.sollerio.gtmccloud.widget.gsy_video;

/**
 * One playable source of a video: a display name and its url.
 */
public class SwitchVideoModel {
    private String url;
    private String name;

    /**
     * The name is what the switch dialog lists. The url is the source to play.
     */
    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
