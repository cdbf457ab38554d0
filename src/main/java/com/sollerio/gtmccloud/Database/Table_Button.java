/*
 * Holds one row of the button table as a mutable object, with a plain getter and setter for every
 * column. Table_ButtonDao builds it from a cursor row through the full constructor or the setters,
 * and saves it by reading the getters. The Long and String fields may be null and are then stored
 * as SQL NULL. The double and boolean fields always carry a value because their columns are NOT
 * NULL.
 */
package com.sollerio.gtmccloud.Database;

public class Table_Button {

    /**
     * Primary key, stored in column _id. It stays null until the object is inserted, and then the
     * DAO sets it to the new SQLite row id.
     */
    private Long button_id;
    /**
     * Boxed so that a missing unit can be stored as NULL in UNIT_ID instead of being forced to 0.
     */
    private Long unit_id;
    private String name;
    /**
     * Stored as TEXT exactly as given; neither this class nor the DAO parses or checks its format.
     */
    private String updated_at;
    private String function_type;
    private String function_content;
    /**
     * The current coordinates are each persisted in their own REAL NOT NULL column, so an object
     * made with the no-arg constructor saves them as 0.0.
     */
    private double left_x;
    private double left_y;
    private double right_x;
    private double right_y;
    /**
     * The old_ coordinates are a separate set of columns. Nothing here keeps them in step with the
     * current ones, so calling setLeft_x leaves old_left_x unchanged.
     */
    private double old_left_x;
    private double old_left_y;
    private double old_right_x;
    private double old_right_y;
    private String thumbnail_url;
    private String thumbnail_path;
    /**
     * Each flag is stored as INTEGER 1 or 0 and read back as true for any nonzero value.
     */
    private boolean need_download;
    private boolean isLogin;
    private boolean isVisible;
    private boolean isAlive;
    private boolean isMode;
    private String tag;
    private String tag2;

    /**
     * The parameter order matches the column order 0 to 22 that readEntity passes in. Adding or
     * moving a field means changing this signature and that call together, or values will land in
     * the wrong fields.
     */
    public Table_Button(Long button_id, Long unit_id, String name,
            String updated_at, String function_type, String function_content,
            double left_x, double left_y, double right_x, double right_y,
            double old_left_x, double old_left_y, double old_right_x,
            double old_right_y, String thumbnail_url, String thumbnail_path,
            boolean need_download, boolean isLogin, boolean isVisible,
            boolean isAlive, boolean isMode, String tag, String tag2) {
        this.button_id = button_id;
        this.unit_id = unit_id;
        this.name = name;
        this.updated_at = updated_at;
        this.function_type = function_type;
        this.function_content = function_content;
        this.left_x = left_x;
        this.left_y = left_y;
        this.right_x = right_x;
        this.right_y = right_y;
        this.old_left_x = old_left_x;
        this.old_left_y = old_left_y;
        this.old_right_x = old_right_x;
        this.old_right_y = old_right_y;
        this.thumbnail_url = thumbnail_url;
        this.thumbnail_path = thumbnail_path;
        this.need_download = need_download;
        this.isLogin = isLogin;
        this.isVisible = isVisible;
        this.isAlive = isAlive;
        this.isMode = isMode;
        this.tag = tag;
        this.tag2 = tag2;
    }

    public Long getButton_id() {
        return this.button_id;
    }

    public String getFunction_content() {
        return this.function_content;
    }

    public String getFunction_type() {
        return this.function_type;
    }

    public boolean getIsAlive() {
        return this.isAlive;
    }

    public boolean getIsLogin() {
        return this.isLogin;
    }

    public boolean getIsMode() {
        return this.isMode;
    }

    public boolean getIsVisible() {
        return this.isVisible;
    }

    public double getLeft_x() {
        return this.left_x;
    }

    public double getLeft_y() {
        return this.left_y;
    }

    public String getName() {
        return this.name;
    }

    public boolean getNeed_download() {
        return this.need_download;
    }

    public double getOld_left_x() {
        return this.old_left_x;
    }

    public double getOld_left_y() {
        return this.old_left_y;
    }

    public double getOld_right_x() {
        return this.old_right_x;
    }

    public double getOld_right_y() {
        return this.old_right_y;
    }

    public double getRight_x() {
        return this.right_x;
    }

    public double getRight_y() {
        return this.right_y;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTag2() {
        return this.tag2;
    }

    public String getThumbnail_path() {
        return this.thumbnail_path;
    }

    public String getThumbnail_url() {
        return this.thumbnail_url;
    }

    public Long getUnit_id() {
        return this.unit_id;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setButton_id(Long button_id) {
        this.button_id = button_id;
    }

    public void setFunction_content(String function_content) {
        this.function_content = function_content;
    }

    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsMode(boolean isMode) {
        this.isMode = isMode;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setLeft_x(double left_x) {
        this.left_x = left_x;
    }

    public void setLeft_y(double left_y) {
        this.left_y = left_y;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeed_download(boolean need_download) {
        this.need_download = need_download;
    }

    public void setOld_left_x(double old_left_x) {
        this.old_left_x = old_left_x;
    }

    public void setOld_left_y(double old_left_y) {
        this.old_left_y = old_left_y;
    }

    public void setOld_right_x(double old_right_x) {
        this.old_right_x = old_right_x;
    }

    public void setOld_right_y(double old_right_y) {
        this.old_right_y = old_right_y;
    }

    public void setRight_x(double right_x) {
        this.right_x = right_x;
    }

    public void setRight_y(double right_y) {
        this.right_y = right_y;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setUnit_id(Long unit_id) {
        this.unit_id = unit_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Leaves every reference field null and every number and flag at 0 or false. Because button_id
     * is null, saving such an object makes SQLite assign a fresh key.
     */
    public Table_Button() {
    }

}
