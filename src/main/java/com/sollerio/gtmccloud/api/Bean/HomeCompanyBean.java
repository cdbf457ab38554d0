/*
 * Holds one JSON record of user, device and status data as Jackson reads it. Numeric flags and ids
 * are ints, while timestamps, tokens and allowance values are plain strings. Each field is bound
 * through its @JsonProperty key, and unknown keys are ignored, so extra fields in the response do
 * not break reading. Every method only gets or sets a field, except toString, which is the one
 * place that combines them.
 */
package com.sollerio.gtmccloud.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HomeCompanyBean {

	@JsonProperty("app_allowable")
	private String appAllowable;

	@JsonProperty("archive_updated")
	private int archiveUpdated;

	@JsonProperty("created_at")
	private String createdAt;

	@JsonProperty("device_system")
	private String deviceSystem;

	/**
	 * Stored as the plain string from the JSON and printed in full by toString, so the token
	 * appears in any log line that uses that method.
	 */
	@JsonProperty("firebase_token")
	private String firebaseToken;

	@JsonProperty("force")
	private int force;

	@JsonProperty("home_updated")
	private int homeUpdated;

	/**
	 * id, user_id and the other int fields read 0 when their keys are missing. A JSON number
	 * beyond the int range fails the read rather than being truncated.
	 */
	@JsonProperty("id")
	private int id;

	/**
	 * Named jsonMemberPublic because public is a Java keyword. Here the public key binds to a
	 * String, whereas GroupsItem binds its public key to an int, so the two values are not
	 * interchangeable in code.
	 */
	@JsonProperty("public")
	private String jsonMemberPublic;

	@JsonProperty("lang")
	private String lang;

	@JsonProperty("status")
	private int status;

	@JsonProperty("unit_allowable")
	private String unitAllowable;

	@JsonProperty("update")
	private int update;

	/**
	 * updated is a String while update is an int. The two keys differ by one letter and map to
	 * separate fields.
	 */
	@JsonProperty("updated")
	private String updated;

	@JsonProperty("updated_at")
	private String updatedAt;

	@JsonProperty("user_id")
	private int userId;

	@JsonProperty("user_status")
	private int userStatus;

	public String getAppAllowable() {
		return appAllowable;
	}

	public int getArchiveUpdated() {
		return archiveUpdated;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDeviceSystem() {
		return deviceSystem;
	}

	public String getFirebaseToken() {
		return firebaseToken;
	}

	public int getForce() {
		return force;
	}

	public int getHomeUpdated() {
		return homeUpdated;
	}

	public int getId() {
		return id;
	}

	public String getJsonMemberPublic() {
		return jsonMemberPublic;
	}

	public String getLang() {
		return lang;
	}

	public int getStatus() {
		return status;
	}

	public String getUnitAllowable() {
		return unitAllowable;
	}

	public int getUpdate() {
		return update;
	}

	public String getUpdated() {
		return updated;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public int getUserId() {
		return userId;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setAppAllowable(String appAllowable){
		this.appAllowable = appAllowable;
	}

	public void setArchiveUpdated(int archiveUpdated){
		this.archiveUpdated = archiveUpdated;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setDeviceSystem(String deviceSystem){
		this.deviceSystem = deviceSystem;
	}

	public void setFirebaseToken(String firebaseToken){
		this.firebaseToken = firebaseToken;
	}

	public void setForce(int force){
		this.force = force;
	}

	public void setHomeUpdated(int homeUpdated){
		this.homeUpdated = homeUpdated;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setJsonMemberPublic(String jsonMemberPublic){
		this.jsonMemberPublic = jsonMemberPublic;
	}

	public void setLang(String lang){
		this.lang = lang;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setUnitAllowable(String unitAllowable){
		this.unitAllowable = unitAllowable;
	}

	public void setUpdate(int update){
		this.update = update;
	}

	public void setUpdated(String updated){
		this.updated = updated;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public void setUserStatus(int userStatus){
		this.userStatus = userStatus;
	}

	@Override
 	public String toString(){
		// The printed label is Response rather than the class name, so log searches must look for
		// that text. Fields are shown under their JSON key names in a fixed order.
		return 
			"Response{" +
			"user_status = '" + userStatus + '\'' + 
			",archive_updated = '" + archiveUpdated + '\'' + 
			",update = '" + update + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",home_updated = '" + homeUpdated + '\'' + 
			",firebase_token = '" + firebaseToken + '\'' + 
			",device_system = '" + deviceSystem + '\'' + 
			",unit_allowable = '" + unitAllowable + '\'' + 
			",public = '" + jsonMemberPublic + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",user_id = '" + userId + '\'' + 
			",app_allowable = '" + appAllowable + '\'' + 
			",force = '" + force + '\'' + 
			",id = '" + id + '\'' + 
			",lang = '" + lang + '\'' + 
			",updated = '" + updated + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
