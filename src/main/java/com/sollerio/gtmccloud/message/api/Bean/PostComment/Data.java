/*
 * Holds one record of a comment response as Jackson maps it. Scalar fields bind from the
 * snake_case keys named in each @JsonProperty, and groups binds to a list of GroupsItem, which in
 * turn nests UsersItem lists and Pivot objects. The class does no checking or conversion of its
 * own, so timestamps stay as the raw strings the server sent.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing the parse. On serialization, null reference
 * fields are left out, but the int fields are primitives and are always written, 0 included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Data {

	@JsonProperty("updated_at")
	private String updatedAt;

	/**
	 * A missing user_id key leaves this at 0, which cannot be told apart from an explicit 0.
	 */
	@JsonProperty("user_id")
	private int userId;

	@JsonProperty("subject")
	private String subject;

	@JsonProperty("created_at")
	private String createdAt;

	@JsonProperty("groups")
	private List<GroupsItem> groups;

	@JsonProperty("id")
	private int id;

	/**
	 * Typed Object so any JSON value binds: null stays null, a string becomes a String, and an
	 * object becomes a Map.
	 */
	@JsonProperty("deleted_at")
	private Object deletedAt;

	public String getCreatedAt(){
		return createdAt;
	}

	public Object getDeletedAt(){
		return deletedAt;
	}

	public List<GroupsItem> getGroups(){
		return groups;
	}

	public int getId(){
		return id;
	}

	public String getSubject(){
		return subject;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public int getUserId(){
		return userId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setDeletedAt(Object deletedAt){
		this.deletedAt = deletedAt;
	}

	public void setGroups(List<GroupsItem> groups){
		this.groups = groups;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	@Override
 	public String toString(){
		// Every value, ints included, is wrapped in single quotes. groups prints through
		// List.toString, which calls GroupsItem.toString on each element, so the output nests the
		// whole tree.
		return 
			"Data{" + 
			"updated_at = '" + updatedAt + '\'' + 
			",user_id = '" + userId + '\'' + 
			",subject = '" + subject + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",groups = '" + groups + '\'' + 
			",id = '" + id + '\'' + 
			",deleted_at = '" + deletedAt + '\'' + 
			"}";
		}
}
