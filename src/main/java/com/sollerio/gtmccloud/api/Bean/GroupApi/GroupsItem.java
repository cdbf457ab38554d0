/*
 * Binds one group entry from a JSON response: the group's id, several name strings and a nested
 * App object that itself holds the button list. Jackson reads app into an App and fills the other
 * fields directly. To reach individual buttons, a caller goes from GroupsItem to getApp to
 * getButton.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem{

	/**
	 * Null when the app key is missing, so callers must check it before using the App's getters.
	 */
	@JsonProperty("app")
	private App app;

	@JsonProperty("en_name")
	private String enName;

	@JsonProperty("id")
	private long id;

	@JsonProperty("jp_name")
	private String jpName;

	/**
	 * public is a Java keyword and cannot name a field, so the value lives in jsonMemberPublic and
	 * is mapped back to the public key.
	 */
	@JsonProperty("public")
	private int jsonMemberPublic;

	@JsonProperty("lang_name")
	private String langName;

	@JsonProperty("tw_name")
	private String twName;

	public App getApp() {
		return app;
	}

	public String getEnName() {
		return enName;
	}

	public long getId() {
		return id;
	}

	public String getJpName() {
		return jpName;
	}

	public int getJsonMemberPublic() {
		return jsonMemberPublic;
	}

	public String getLangName() {
		return langName;
	}

	public String getTwName() {
		return twName;
	}

	public void setApp(App app){
		this.app = app;
	}

	public void setEnName(String enName){
		this.enName = enName;
	}

	public void setId(long id){
		this.id = id;
	}

	public void setJpName(String jpName){
		this.jpName = jpName;
	}

	public void setJsonMemberPublic(int jsonMemberPublic){
		this.jsonMemberPublic = jsonMemberPublic;
	}

	public void setLangName(String langName){
		this.langName = langName;
	}

	public void setTwName(String twName){
		this.twName = twName;
	}

	@Override
 	public String toString(){
		return 
			"GroupsItem{" + 
			"app = '" + app + '\'' + 
			",lang_name = '" + langName + '\'' + 
			",public = '" + jsonMemberPublic + '\'' + 
			",jp_name = '" + jpName + '\'' + 
			",tw_name = '" + twName + '\'' + 
			",en_name = '" + enName + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
