/*
 * Holds the user, role and group ids of a link record nested under "pivot" in groups, users, roles
 * and languages; an absent key leaves its id at 0.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pivot{

	@JsonProperty("user_id")
	@JsonIgnoreProperties(ignoreUnknown = true)
	private int userId;

	@JsonProperty("role_id")
	@JsonIgnoreProperties(ignoreUnknown = true)
	private int roleId;

	@JsonProperty("group_id")
	@JsonIgnoreProperties(ignoreUnknown = true)
	private int groupId;

	/**
	 * Takes an id and writes it into groupId, returning nothing; the no-argument overload at the
	 * end of the class reads the value back.
	 */
	public void getGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getRoleId() {
		return roleId;
	}

	public int getUserId() {
		return userId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
 	public String toString(){
		return 
			"Pivot{" + 
			"user_id = '" + userId + '\'' + 
			",role_id = '" + roleId + '\'' + 
			",group_id = '" + groupId + '\'' + 
			"}";
		}

	public int getGroupId() {
		return groupId;
	}
}
