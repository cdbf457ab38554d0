/*
 * Maps one group object from the JSON into fields named after its snake_case keys, including
 * nested langs and users arrays that are read into LangsItem and UsersItem. Jackson fills each
 * field through its setter, or, for pivot, directly through the annotated field, since pivot has
 * no accessor in this class.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem{

	/**
	 * Flags are kept as int rather than boolean, so any JSON number is stored as given. Being
	 * primitives, they stay 0 when the key is absent and are always written out despite NON_NULL.
	 */
	@JsonProperty("app_active")
	private int appActive;

	@JsonProperty("app_public")
	private int appPublic;

	/**
	 * Timestamps are kept as raw strings, and no date parsing is done here.
	 */
	@JsonProperty("created_at")
	private String createdAt;

	@JsonProperty("default_lang_id")
	private int defaultLangId;

	/**
	 * Held as long, unlike the int ids in the other item classes.
	 */
	@JsonProperty("id")
	private long id;

	@JsonProperty("langs")
	private List<LangsItem> langs;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonProperty("pivot")
	private Pivot pivot;

	@JsonProperty("sort")
	private int sort;

	@JsonProperty("updated_at")
	private String updatedAt;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonProperty("users")
	private List<UsersItem> users;


	public int getAppActive() {
		return appActive;
	}

	public int getAppPublic() {
		return appPublic;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public int getDefaultLangId() {
		return defaultLangId;
	}

	public long getId() {
		return id;
	}

	public List<LangsItem> getLangs() {
		return langs;
	}

	public int getSort() {
		return sort;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public List<UsersItem> getUsers() {
		return users;
	}


	public void setAppActive(int appActive) {
		this.appActive = appActive;
	}

	public void setAppPublic(int appPublic) {
		this.appPublic = appPublic;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDefaultLangId(int defaultLangId) {
		this.defaultLangId = defaultLangId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLangs(List<LangsItem> langs) {
		this.langs = langs;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUsers(List<UsersItem> users) {
		this.users = users;
	}

	@Override
 	public String toString(){
		// Prints every field except pivot, each labelled with its JSON key name.
		return 
			"GroupsItem{" + 
			"app_public = '" + appPublic + '\'' + 
			",app_active = '" + appActive + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",langs = '" + langs + '\'' + 
			",id = '" + id + '\'' + 
			",sort = '" + sort + '\'' + 
			",default_lang_id = '" + defaultLangId + '\'' + 
			",users = '" + users + '\'' + 
			"}";
		}
}
