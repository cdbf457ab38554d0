/*
 * Holds a Jackson-mapped response with top-level "groups" and "users" arrays, whose elements are
 * read into GroupsItem and UsersItem; unknown keys are skipped on reading, and null lists are left
 * out on writing.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateBean{

	@JsonProperty("groups")
	private List<GroupsItem> groups;

	@JsonProperty("users")
	private List<UsersItem> users;

	public List<GroupsItem> getGroups() {
		return groups;
	}

	public List<UsersItem> getUsers() {
		return users;
	}

	public void setGroups(List<GroupsItem> groups) {
		this.groups = groups;
	}

	public void setUsers(List<UsersItem> users) {
		this.users = users;
	}

	@Override
 	public String toString(){
		// Each list prints through its elements' own toString, and a null list shows as null.
		return 
			"CreateBean{" + 
			"groups = '" + groups + '\'' + 
			",users = '" + users + '\'' + 
			"}";
		}
}
