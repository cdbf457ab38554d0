/*
 * Mutable holder for a record of settings, flags and timestamps. It is built with the default
 * constructor and filled through setters, so any unset field keeps its Java default of false, zero
 * or null. Markers such as update, force, home_updated and archive_updated are integers, while the
 * allowable and public flags are booleans. The push handler carries same-named keys force,
 * app_allowable, public and unit_allowable only as strings in intent extras.
 */
package com.sollerio.gtmccloud.event;

public class HomeCompanyApiFinshEvent {
    private boolean app_allowable;
    private int archive_updated;
    /**
     * Timestamps are kept as raw strings; nothing here parses them.
     */
    private String created_at;
    private String device_system;
    /**
     * Setting this field only stores the string; sending a token to the server happens in the
     * Firebase service.
     */
    private String firebase_token;
    private int force;
    private int home_updated;
    private int id;
    private String lang;
    /**
     * public is a reserved word in Java and cannot name a field; the flag is read through
     * getPublicX.
     */
    private boolean publicX;
    private boolean unit_allowable;
    private int update;
    private String updated;
    private String updated_at;
    /**
     * Typed as Object, so readers must check its runtime type before treating it as a number or
     * string, and it may be null.
     */
    private Object user_id;
    private int user_status;

    public boolean getApp_allowable() {
        return app_allowable;
    }

    public int getArchive_updated() {
        return archive_updated;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDevice_system() {
        return device_system;
    }

    public String getFirebase_token() {
        return firebase_token;
    }

    public int getForce() {
        return force;
    }

    public int getHome_updated() {
        return home_updated;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public boolean getPublicX() {
        return publicX;
    }

    public boolean getUnit_allowable() {
        return unit_allowable;
    }

    public int getUpdate() {
        return update;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Object getUser_id() {
        return user_id;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setApp_allowable(boolean app_allowable) {
        this.app_allowable = app_allowable;
    }

    public void setArchive_updated(int archive_updated) {
        this.archive_updated = archive_updated;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_system(String device_system) {
        this.device_system = device_system;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setHome_updated(int home_updated) {
        this.home_updated = home_updated;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPublicX(boolean publicX) {
        this.publicX = publicX;
    }

    public void setUnit_allowable(boolean unit_allowable) {
        this.unit_allowable = unit_allowable;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }
}
