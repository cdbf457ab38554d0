/*
 * Maps one user object to fields named after its JSON keys; the same class is used for the
 * top-level users array and for the users inside each group. Besides scalar profile data, it
 * carries a pivot link record and a role list read into RoleItem, so reading a user also builds
 * those nested objects. Unknown keys are ignored. On writing, only null reference fields are
 * dropped, and int fields are always written.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UsersItem{

	@JsonProperty("account")
	private String account;

	/**
	 * Int flags and ids default to 0 when their key is absent, so a stored 0 cannot be told apart
	 * from a missing value.
	 */
	@JsonProperty("active")
	private int active;

	@JsonProperty("actual_user_id")
	private int actualUserId;

	@JsonProperty("address")
	private String address;

	@JsonProperty("created_at")
	private String createdAt;

	@JsonProperty("database")
	private String database;

	@JsonProperty("email")
	private String email;

	@JsonProperty("file_id")
	private int fileId;

	@JsonProperty("id")
	private int id;

	/**
	 * The limit window bounds are kept as the raw strings received; nothing here parses or
	 * compares them.
	 */
	@JsonProperty("limit_time_end")
	private String limitTimeEnd;

	@JsonProperty("limit_time_start")
	private String limitTimeStart;

	@JsonProperty("name")
	private String name;

	@JsonProperty("phone")
	private String phone;

	/**
	 * Filled from the user's pivot object; ignoreUnknown here lets that nested object carry extra
	 * keys as well.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonProperty("pivot")
	private Pivot pivot;

	/**
	 * Read as a list of RoleItem; an absent key leaves it null rather than empty.
	 */
	@JsonProperty("role")
	private List<RoleItem> role;

	@JsonProperty("updated_at")
	private String updatedAt;

	public String getAccount() {
		return account;
	}

	public int getActive() {
		return active;
	}

	public int getActualUserId() {
		return actualUserId;
	}

	public String getAddress() {
		return address;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDatabase() {
		return database;
	}

	public String getEmail() {
		return email;
	}

	public int getFileId() {
		return fileId;
	}

	public int getId() {
		return id;
	}

	public String getLimitTimeEnd() {
		return limitTimeEnd;
	}

	public String getLimitTimeStart() {
		return limitTimeStart;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public Pivot getPivot() {
		return pivot;
	}

	public List<RoleItem> getRole() {
		return role;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setActualUserId(int actualUserId) {
		this.actualUserId = actualUserId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLimitTimeEnd(String limitTimeEnd) {
		this.limitTimeEnd = limitTimeEnd;
	}

	public void setLimitTimeStart(String limitTimeStart) {
		this.limitTimeStart = limitTimeStart;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPivot(Pivot pivot) {
		this.pivot = pivot;
	}

	public void setRole(List<RoleItem> role) {
		this.role = role;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
 	public String toString(){
		// Prints all fields except pivot, in an order that differs from the declarations; role
		// prints through each RoleItem's own toString.
		return 
			"UsersItem{" + 
			"address = '" + address + '\'' + 
			",role = '" + role + '\'' + 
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
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",account = '" + account + '\'' + 
			"}";
		}
}
