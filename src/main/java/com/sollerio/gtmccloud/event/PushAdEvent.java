package com.sollerio.gtmccloud.event;

/**
 * Posted when an "ad" push arrives: the advert's page url and the ad schedule id (used for the read
 * receipt).
 */
public class PushAdEvent {

    private String message;
    private String id;

    /**
     * The url is kept in message; getMessage() returns it.
     */
    public PushAdEvent(String url, String adId) {
        this.message = url;
        this.id = adId;
    }

    /** The advert's url. */
    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
