/*
 * Maps one user entry from a group's users array. Jackson binds each field from the snake_case key
 * in its @JsonProperty, drops unlisted keys because of ignoreUnknown, and binds the nested pivot
 * into Pivot. Fields whose JSON type is left open are declared Object, so a caller must check the
 * runtime type before using them. The class only stores values: timestamps, time limits, email and
 * account stay raw strings with no parsing or validation.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored when reading. Null references are omitted when writing, while int
 * fields are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UsersItem {

	/**
	 * address, phone and file_id are Object. JSON null gives null, a string gives String, a number
	 * gives Integer, Long or Double, and an object gives a Map, so casts must be guarded.
	 */
	@JsonProperty("address")
	private Object address;

	@JsonProperty("actual_user_id")
	private int actualUserId;

	/**
	 * A plain int, so a missing key yields 0, the same as an explicit 0.
	 */
	@JsonProperty("active")
	private int active;

	@JsonProperty("created_at")
	private String createdAt;

	@JsonProperty("database")
	private String database;

	/**
	 * The limit window bounds are kept as the server's strings. Nothing here parses them or checks
	 * that the start comes before the end.
	 */
	@JsonProperty("limit_time_start")
	private String limitTimeStart;

	@JsonProperty("limit_time_end")
	private String limitTimeEnd;

	@JsonProperty("updated_at")
	private String updatedAt;

	@JsonProperty("phone")
	private Object phone;

	@JsonProperty("file_id")
	private Object fileId;

	@JsonProperty("name")
	private String name;

	/**
	 * A Pivot for this user, separate from the one on the enclosing GroupsItem.
	 */
	@JsonProperty("pivot")
	private Pivot pivot;

	@JsonProperty("id")
	private int id;

	@JsonProperty("email")
	private String email;

	@JsonProperty("account")
	private String account;

	public String getAccount(){
		return account;
	}

	public int getActive(){
		return active;
	}

	public int getActualUserId(){
		return actualUserId;
	}

	public Object getAddress(){
		return address;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getDatabase(){
		return database;
	}

	public String getEmail(){
		return email;
	}

	public Object getFileId(){
		return fileId;
	}

	public int getId(){
		return id;
	}

	public String getLimitTimeEnd(){
		return limitTimeEnd;
	}

	public String getLimitTimeStart(){
		return limitTimeStart;
	}

	public String getName(){
		return name;
	}

	public Object getPhone(){
		return phone;
	}

	public Pivot getPivot(){
		return pivot;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setAccount(String account){
		this.account = account;
	}

	public void setActive(int active){
		this.active = active;
	}

	public void setActualUserId(int actualUserId){
		this.actualUserId = actualUserId;
	}

	public void setAddress(Object address){
		this.address = address;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public void setDatabase(String database){
		this.database = database;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public void setFileId(Object fileId){
		this.fileId = fileId;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setLimitTimeEnd(String limitTimeEnd){
		this.limitTimeEnd = limitTimeEnd;
	}

	public void setLimitTimeStart(String limitTimeStart){
		this.limitTimeStart = limitTimeStart;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPhone(Object phone){
		this.phone = phone;
	}

	public void setPivot(Pivot pivot){
		this.pivot = pivot;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	@Override
 	public String toString(){
		// Lists every field, email and account included, each wrapped in single quotes, with pivot
		// printed through Pivot.toString.
		return 
			"UsersItem{" + 
			"address = '" + address + '\'' + 
			",actual_user_id = '" + actualUserId + '\'' + 
			",active = '" + active + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",database = '" + database + '\'' + 
			",limit_time_start = '" + limitTimeStart + '\'' + 
			",limit_time_end = '" + limitTimeEnd + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",phone = '" + phone + '\'' + 
			",file_id = '" + fileId + '\'' + 
			",name = '" + name + '\'' + 
			",pivot = '" + pivot + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",account = '" + account + '\'' + 
			"}";
		}
}
