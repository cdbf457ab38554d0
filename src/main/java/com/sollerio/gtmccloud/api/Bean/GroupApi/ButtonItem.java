/*
 * Describes one button entry from an App's button array: an image URL, a function type and content
 * pair, an id, a name, two int flags and four double coordinates. Jackson binds each field from
 * its @JsonProperty key. Those keys are snake_case except isLogin and isVisible, which stay
 * camelCase. Values are stored exactly as received, and nothing here validates or interprets them.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ButtonItem{

	@JsonProperty("button_file_url")
	private String buttonFileUrl;

	@JsonProperty("button_function_content")
	private String buttonFunctionContent;

	@JsonProperty("button_function_type")
	private String buttonFunctionType;

	/**
	 * Declared long so ids beyond the int range still bind. If the key is missing the field stays
	 * 0, which cannot be told apart from a real id of 0.
	 */
	@JsonProperty("button_id")
	private long buttonId;

	@JsonProperty("button_updated_at")
	private String buttonUpdatedAt;

	/**
	 * The JSON key must be spelled isLogin exactly. A key spelled another way is skipped under
	 * ignoreUnknown and leaves this field at 0.
	 */
	@JsonProperty("isLogin")
	private int isLogin;

	@JsonProperty("isVisible")
	private int isVisible;

	@JsonProperty("name")
	private String name;

	/**
	 * All four position values default to 0.0 when their keys are absent. Because they are
	 * primitives, NON_NULL never drops them on output, so a written object always carries all
	 * four.
	 */
	@JsonProperty("position_left_x")
	private double positionLeftX;

	@JsonProperty("position_left_y")
	private double positionLeftY;

	@JsonProperty("position_right_x")
	private double positionRightX;

	@JsonProperty("position_right_y")
	private double positionRightY;

	public String getButtonFileUrl() {
		return buttonFileUrl;
	}

	public String getButtonFunctionContent() {
		return buttonFunctionContent;
	}

	public String getButtonFunctionType() {
		return buttonFunctionType;
	}

	public long getButtonId() {
		return buttonId;
	}

	public String getButtonUpdatedAt() {
		return buttonUpdatedAt;
	}

	public int getIsLogin() {
		return isLogin;
	}

	public int getIsVisible() {
		return isVisible;
	}

	public String getName() {
		return name;
	}

	public double getPositionLeftX() {
		return positionLeftX;
	}

	public double getPositionLeftY() {
		return positionLeftY;
	}

	public double getPositionRightX() {
		return positionRightX;
	}

	public double getPositionRightY() {
		return positionRightY;
	}

	public void setButtonFileUrl(String buttonFileUrl){
		this.buttonFileUrl = buttonFileUrl;
	}

	public void setButtonFunctionContent(String buttonFunctionContent){
		this.buttonFunctionContent = buttonFunctionContent;
	}

	public void setButtonFunctionType(String buttonFunctionType){
		this.buttonFunctionType = buttonFunctionType;
	}

	public void setButtonId(long buttonId){
		this.buttonId = buttonId;
	}

	public void setButtonUpdatedAt(String buttonUpdatedAt){
		this.buttonUpdatedAt = buttonUpdatedAt;
	}

	public void setIsLogin(int isLogin){
		this.isLogin = isLogin;
	}

	public void setIsVisible(int isVisible){
		this.isVisible = isVisible;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setPositionLeftX(double positionLeftX){
		this.positionLeftX = positionLeftX;
	}

	public void setPositionLeftY(double positionLeftY){
		this.positionLeftY = positionLeftY;
	}

	public void setPositionRightX(double positionRightX){
		this.positionRightX = positionRightX;
	}

	public void setPositionRightY(double positionRightY){
		this.positionRightY = positionRightY;
	}

	@Override
 	public String toString(){
		// The printed order differs from the declaration order. Numbers go through string
		// concatenation, so a double read from 12 shows as 12.0.
		return 
			"ButtonItem{" + 
			"position_right_x = '" + positionRightX + '\'' + 
			",isLogin = '" + isLogin + '\'' + 
			",button_function_type = '" + buttonFunctionType + '\'' + 
			",button_function_content = '" + buttonFunctionContent + '\'' + 
			",button_updated_at = '" + buttonUpdatedAt + '\'' + 
			",button_id = '" + buttonId + '\'' + 
			",name = '" + name + '\'' + 
			",isVisible = '" + isVisible + '\'' + 
			",position_left_x = '" + positionLeftX + '\'' + 
			",position_left_y = '" + positionLeftY + '\'' + 
			",button_file_url = '" + buttonFileUrl + '\'' + 
			",position_right_y = '" + positionRightY + '\'' + 
			"}";
		}
}
