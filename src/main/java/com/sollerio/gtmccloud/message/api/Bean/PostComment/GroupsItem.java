/*
 * Maps one entry of the comment payload's groups array. Jackson fills the scalar fields from their
 * snake_case keys, pivot into a Pivot object, and users into a list of UsersItem, so one
 * GroupsItem carries its own members. Missing keys leave references null and ints 0. A null users
 * list is left out when serializing, while an empty JSON array gives an empty list.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem {

	/**
	 * Stored as raw ints with no range check, and an absent key reads as 0.
	 */
	@JsonProperty("app_public")
	private int appPublic;

	@JsonProperty("app_active")
	private int appActive;

	@JsonProperty("updated_at")
	private String updatedAt;

	@JsonProperty("created_at")
	private String createdAt;

	/**
	 * Deserialized by the same mapper into Pivot; null when the key is absent or JSON null.
	 */
	@JsonProperty("pivot")
	private Pivot pivot;

	@JsonProperty("id")
	private int id;

	@JsonProperty("sort")
	private int sort;

	@JsonProperty("default_lang_id")
	private int defaultLangId;

	/**
	 * Each element is a UsersItem, and UsersItem has its own pivot field, so the group and each of
	 * its users can each carry a separate Pivot.
	 */
	@JsonProperty("users")
	private List<UsersItem> users;

	public int getAppActive(){
		return appActive;
	}

	public int getAppPublic(){
		return appPublic;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public int getDefaultLangId(){
		return defaultLangId;
	}

	public int getId(){
		return id;
	}

	public Pivot getPivot(){
		return pivot;
	}

	public int getSort(){
		return sort;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public List<UsersItem> getUsers(){
		return users;
	}

	public void setAppActive(int appActive){
		this.appActive = appActive;
	}

	public void setAppPublic(int appPublic){
		this.appPublic = appPublic;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setDefaultLangId(int defaultLangId){
		this.defaultLangId = defaultLangId;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setPivot(Pivot pivot){
		this.pivot = pivot;
	}

	public void setSort(int sort){
		this.sort = sort;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setUsers(List<UsersItem> users){
		this.users = users;
	}

	@Override
 	public String toString(){
		// Prints pivot and users through their own toString methods, so a group with many users
		// yields one long single-line string.
		return 
			"GroupsItem{" + 
			"app_public = '" + appPublic + '\'' + 
			",app_active = '" + appActive + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",pivot = '" + pivot + '\'' + 
			",id = '" + id + '\'' + 
			",sort = '" + sort + '\'' + 
			",default_lang_id = '" + defaultLangId + '\'' + 
			",users = '" + users + '\'' + 
			"}";
		}
}
