/*
 * Holds one JSON object of a group's app settings as Jackson reads it: several URL and timestamp
 * strings plus the list of ButtonItem entries under the button key. Each field is bound through
 * its @JsonProperty key, so the snake_case JSON names and the camelCase Java names can differ
 * freely. Nothing here computes anything. Callers read the values through the getters after
 * deserialization, and toString prints them for logging.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown keys in the incoming JSON are skipped instead of failing the read. When the object is
 * written back out, null fields are left out entirely.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class App{

	@JsonProperty("app_file_url")
	private String appFileUrl;

	/**
	 * Kept as the raw string from the JSON; no date parsing happens here.
	 */
	@JsonProperty("app_updated_at")
	private String appUpdatedAt;

	/**
	 * Stays null when the button key is absent. When the key is present, each array element
	 * becomes a ButtonItem, and an empty array gives an empty list rather than null.
	 */
	@JsonProperty("button")
	private List<ButtonItem> button;

	@JsonProperty("screen")
	private String screen;

	@JsonProperty("tool_group_file_url")
	private String toolGroupFileUrl;

	@JsonProperty("tool_member_file_url")
	private String toolMemberFileUrl;

	@JsonProperty("tool_member_logout_file_url")
	private String toolMemberLogoutFileUrl;

	@JsonProperty("tool_update_active_file_url")
	private String toolUpdateActiveFileUrl;

	@JsonProperty("tool_update_file_url")
	private String toolUpdateFileUrl;

	public String getAppFileUrl() {
		return appFileUrl;
	}

	public String getAppUpdatedAt() {
		return appUpdatedAt;
	}

	public List<ButtonItem> getButton() {
		return button;
	}

	public String getScreen() {
		return screen;
	}

	public String getToolGroupFileUrl() {
		return toolGroupFileUrl;
	}

	public String getToolMemberFileUrl() {
		return toolMemberFileUrl;
	}

	public String getToolMemberLogoutFileUrl() {
		return toolMemberLogoutFileUrl;
	}

	public String getToolUpdateActiveFileUrl() {
		return toolUpdateActiveFileUrl;
	}

	public String getToolUpdateFileUrl() {
		return toolUpdateFileUrl;
	}

	public void setAppFileUrl(String appFileUrl){
		this.appFileUrl = appFileUrl;
	}

	public void setAppUpdatedAt(String appUpdatedAt){
		this.appUpdatedAt = appUpdatedAt;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getButton.
	 */
	public void setButton(List<ButtonItem> button){
		this.button = button;
	}

	public void setScreen(String screen){
		this.screen = screen;
	}

	public void setToolGroupFileUrl(String toolGroupFileUrl){
		this.toolGroupFileUrl = toolGroupFileUrl;
	}

	public void setToolMemberFileUrl(String toolMemberFileUrl){
		this.toolMemberFileUrl = toolMemberFileUrl;
	}

	public void setToolMemberLogoutFileUrl(String toolMemberLogoutFileUrl){
		this.toolMemberLogoutFileUrl = toolMemberLogoutFileUrl;
	}

	public void setToolUpdateActiveFileUrl(String toolUpdateActiveFileUrl){
		this.toolUpdateActiveFileUrl = toolUpdateActiveFileUrl;
	}

	public void setToolUpdateFileUrl(String toolUpdateFileUrl){
		this.toolUpdateFileUrl = toolUpdateFileUrl;
	}

	@Override
 	public String toString(){
		// Fields print in a fixed order that differs from the declaration order, each one quoted.
		// The button list is rendered through the list's toString, and so through each
		// ButtonItem's toString.
		return 
			"App{" + 
			"button = '" + button + '\'' + 
			",tool_member_file_url = '" + toolMemberFileUrl + '\'' + 
			",tool_update_active_file_url = '" + toolUpdateActiveFileUrl + '\'' + 
			",tool_member_logout_file_url = '" + toolMemberLogoutFileUrl + '\'' + 
			",app_updated_at = '" + appUpdatedAt + '\'' + 
			",tool_update_file_url = '" + toolUpdateFileUrl + '\'' + 
			",app_file_url = '" + appFileUrl + '\'' + 
			",screen = '" + screen + '\'' + 
			",tool_group_file_url = '" + toolGroupFileUrl + '\'' + 
			"}";
		}
}
