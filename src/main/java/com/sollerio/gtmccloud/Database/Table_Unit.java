/*
 * Holds one record's values as a plain mutable object: an identifier, a name with a language and
 * four localized name variants, visibility and liveness flags, six downloadable resources each
 * described by a URL, a path and a need-download flag, an update time kept as text, and two tags.
 * Values go in through the all-arguments constructor, or through the no-argument constructor
 * followed by setters, and come out through getters. No method validates, converts or derives
 * anything, so every value read back is exactly the last one stored.
 */
package com.sollerio.gtmccloud.Database;

/**
 * equals and hashCode are not overridden, so two instances holding identical values compare
 * unequal and count as distinct keys in hash-based collections.
 */
public class Table_Unit {

    /**
     * Boxed Long, so it can be null, as it is after the no-argument constructor; code that unboxes
     * getId() to a long throws NullPointerException in that case.
     */
    private Long id;

    private String name;
    /**
     * Free text; nothing here links it to which of the four localized name fields a caller should
     * read.
     */
    private String language;

    private String tw_name;
    private String ch_name;
    private String en_name;
    private String jp_name;
    /**
     * A primitive, so it is false unless a constructor argument or setter says otherwise; the same
     * holds for every need-download flag and for isAlive.
     */
    private boolean isPublic;

    /**
     * Each resource is a triple of URL, path and need-download flag, and the three are
     * independent: changing the URL neither resets the flag nor clears the path, so callers must
     * keep each triple consistent themselves.
     */
    private String background_url;
    private String background_path;
    private boolean background_need_download;

    private String tool_update_file_url;
    private String tool_update_file_path;
    private boolean tool_update_file_need_download;

    private String tool_update_active_file_url;
    private String tool_update_active_file_path;
    /**
     * Unlike the other five flags, this name omits "file", so its accessors are
     * getTool_update_active_need_download and setTool_update_active_need_download; a search for
     * "_file_need_download" finds five flags, not six.
     */
    private boolean tool_update_active_need_download;

    private String tool_member_logout_file_url;
    private String tool_member_logout_file_path;
    private boolean tool_member_logout_file_need_download;

    private String tool_member_file_url;
    private String tool_member_file_path;
    private boolean tool_member_file_need_download;

    private String tool_group_file_url;
    private String tool_group_file_path;
    private boolean tool_group_file_need_download;

    /**
     * Kept as a String with no format check; nothing in this class parses it, compares it or
     * updates it automatically.
     */
    private String update_at;
    private boolean isAlive;
    /**
     * Both tags are free text and start as null with the no-argument constructor.
     */
    private String tag;
    private String tag2;

    /**
     * Leaves id and every String null and every boolean false, so any code that builds an instance
     * this way must fill the fields through setters before relying on them.
     */
    public Table_Unit() {
    }

    /**
     * Thirty positional parameters in which many Strings and booleans sit next to each other, so
     * swapping two of them, for example a URL and its path, still compiles and silently stores the
     * wrong values; within each resource the order is always URL, path, flag.
     */
    public Table_Unit(Long id, String name, String language, String tw_name, String ch_name, String en_name, String jp_name, boolean isPublic, String background_url, String background_path, boolean background_need_download, String tool_update_file_url, String tool_update_file_path, boolean tool_update_file_need_download, String tool_update_active_file_url, String tool_update_active_file_path, boolean tool_update_active_need_download, String tool_member_logout_file_url, String tool_member_logout_file_path, boolean tool_member_logout_file_need_download, String tool_member_file_url, String tool_member_file_path, boolean tool_member_file_need_download, String tool_group_file_url, String tool_group_file_path, boolean tool_group_file_need_download, String update_at, boolean isAlive, String tag, String tag2) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.tw_name = tw_name;
        this.ch_name = ch_name;
        this.en_name = en_name;
        this.jp_name = jp_name;
        this.isPublic = isPublic;
        this.background_url = background_url;
        this.background_path = background_path;
        this.background_need_download = background_need_download;
        this.tool_update_file_url = tool_update_file_url;
        this.tool_update_file_path = tool_update_file_path;
        this.tool_update_file_need_download = tool_update_file_need_download;
        this.tool_update_active_file_url = tool_update_active_file_url;
        this.tool_update_active_file_path = tool_update_active_file_path;
        this.tool_update_active_need_download = tool_update_active_need_download;
        this.tool_member_logout_file_url = tool_member_logout_file_url;
        this.tool_member_logout_file_path = tool_member_logout_file_path;
        this.tool_member_logout_file_need_download = tool_member_logout_file_need_download;
        this.tool_member_file_url = tool_member_file_url;
        this.tool_member_file_path = tool_member_file_path;
        this.tool_member_file_need_download = tool_member_file_need_download;
        this.tool_group_file_url = tool_group_file_url;
        this.tool_group_file_path = tool_group_file_path;
        this.tool_group_file_need_download = tool_group_file_need_download;
        this.update_at = update_at;
        this.isAlive = isAlive;
        this.tag = tag;
        this.tag2 = tag2;
    }

    /**
     * Getters return the stored field directly and substitute no default, so a field never set
     * comes back as null or false.
     */
    public boolean getBackground_need_download() {
        return this.background_need_download;
    }

    public String getBackground_path() {
        return this.background_path;
    }

    public String getBackground_url() {
        return this.background_url;
    }

    public String getCh_name() {
        return this.ch_name;
    }

    public String getEn_name() {
        return this.en_name;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Because the prefix is "get" and the field name already starts with "is", JavaBeans
     * introspection reports this property as "isAlive", and getIsPublic below likewise as
     * "isPublic".
     */
    public boolean getIsAlive() {
        return this.isAlive;
    }

    public boolean getIsPublic() {
        return this.isPublic;
    }

    public String getJp_name() {
        return this.jp_name;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTag2() {
        return this.tag2;
    }

    public boolean getTool_group_file_need_download() {
        return this.tool_group_file_need_download;
    }

    public String getTool_group_file_path() {
        return this.tool_group_file_path;
    }

    public String getTool_group_file_url() {
        return this.tool_group_file_url;
    }

    public boolean getTool_member_file_need_download() {
        return this.tool_member_file_need_download;
    }

    public String getTool_member_file_path() {
        return this.tool_member_file_path;
    }

    public String getTool_member_file_url() {
        return this.tool_member_file_url;
    }

    public boolean getTool_member_logout_file_need_download() {
        return this.tool_member_logout_file_need_download;
    }

    public String getTool_member_logout_file_path() {
        return this.tool_member_logout_file_path;
    }

    public String getTool_member_logout_file_url() {
        return this.tool_member_logout_file_url;
    }

    public String getTool_update_active_file_path() {
        return this.tool_update_active_file_path;
    }

    public String getTool_update_active_file_url() {
        return this.tool_update_active_file_url;
    }

    /**
     * Reads the flag whose name lacks "file"; it pairs with getTool_update_active_file_url and
     * getTool_update_active_file_path.
     */
    public boolean getTool_update_active_need_download() {
        return this.tool_update_active_need_download;
    }

    public boolean getTool_update_file_need_download() {
        return this.tool_update_file_need_download;
    }

    public String getTool_update_file_path() {
        return this.tool_update_file_path;
    }

    public String getTool_update_file_url() {
        return this.tool_update_file_url;
    }

    public String getTw_name() {
        return this.tw_name;
    }

    public String getUpdate_at() {
        return this.update_at;
    }

    /**
     * Setters store the argument as given, null included, and touch only their own field, so
     * updating one part of a resource triple leaves the other two unchanged.
     */
    public void setBackground_need_download(boolean background_need_download) {
        this.background_need_download = background_need_download;
    }

    public void setBackground_path(String background_path) {
        this.background_path = background_path;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    /**
     * Accepts null, which returns the object to the no-identifier state that getId callers must
     * then handle.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setJp_name(String jp_name) {
        this.jp_name = jp_name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setTool_group_file_need_download(boolean tool_group_file_need_download) {
        this.tool_group_file_need_download = tool_group_file_need_download;
    }

    public void setTool_group_file_path(String tool_group_file_path) {
        this.tool_group_file_path = tool_group_file_path;
    }

    public void setTool_group_file_url(String tool_group_file_url) {
        this.tool_group_file_url = tool_group_file_url;
    }

    public void setTool_member_file_need_download(boolean tool_member_file_need_download) {
        this.tool_member_file_need_download = tool_member_file_need_download;
    }

    public void setTool_member_file_path(String tool_member_file_path) {
        this.tool_member_file_path = tool_member_file_path;
    }

    public void setTool_member_file_url(String tool_member_file_url) {
        this.tool_member_file_url = tool_member_file_url;
    }

    public void setTool_member_logout_file_need_download(boolean tool_member_logout_file_need_download) {
        this.tool_member_logout_file_need_download = tool_member_logout_file_need_download;
    }

    public void setTool_member_logout_file_path(String tool_member_logout_file_path) {
        this.tool_member_logout_file_path = tool_member_logout_file_path;
    }

    public void setTool_member_logout_file_url(String tool_member_logout_file_url) {
        this.tool_member_logout_file_url = tool_member_logout_file_url;
    }

    public void setTool_update_active_file_path(String tool_update_active_file_path) {
        this.tool_update_active_file_path = tool_update_active_file_path;
    }

    public void setTool_update_active_file_url(String tool_update_active_file_url) {
        this.tool_update_active_file_url = tool_update_active_file_url;
    }

    /**
     * Writes the same odd-named flag; only this setter and the constructor can change it.
     */
    public void setTool_update_active_need_download(boolean tool_update_active_need_download) {
        this.tool_update_active_need_download = tool_update_active_need_download;
    }

    public void setTool_update_file_need_download(boolean tool_update_file_need_download) {
        this.tool_update_file_need_download = tool_update_file_need_download;
    }

    public void setTool_update_file_path(String tool_update_file_path) {
        this.tool_update_file_path = tool_update_file_path;
    }

    public void setTool_update_file_url(String tool_update_file_url) {
        this.tool_update_file_url = tool_update_file_url;
    }

    public void setTw_name(String tw_name) {
        this.tw_name = tw_name;
    }

    /**
     * Stores the text unchanged; no other setter refreshes it, so it only changes when set here or
     * through the constructor.
     */
    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
