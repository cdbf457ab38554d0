/*
 * Maps one entry of a group's langs array, including its own nested pivot link record; unknown
 * keys are ignored, and null fields are omitted on writing.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LangsItem{

	@JsonProperty("code")
	private String code;

	@JsonProperty("updated_at")
	private String updatedAt;

	@JsonProperty("name")
	private String name;

	/**
	 * Kept as an int flag, so an absent key leaves it at 0.
	 */
	@JsonProperty("active")
	private int active;

	/**
	 * Typed as Object so that Jackson accepts any JSON shape here: a string stays a String, a
	 * number becomes a boxed number, an object becomes a Map, and null stays null. Callers must
	 * check the type before using it.
	 */
	@JsonProperty("created_at")
	private Object createdAt;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonProperty("pivot")
	private Pivot pivot;

	@JsonProperty("id")
	private int id;

	@JsonProperty("title_name")
	private String titleName;

	public int getActive() {
		return active;
	}

	public String getCode() {
		return code;
	}

	public Object getCreatedAt() {
		return createdAt;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Pivot getPivot() {
		return pivot;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreatedAt(Object createdAt) {
		this.createdAt = createdAt;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPivot(Pivot pivot) {
		this.pivot = pivot;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
 	public String toString(){
		// Unlike GroupsItem's toString, this one includes pivot, which prints through
		// Pivot.toString or as null.
		return 
			"LangsItem{" + 
			"code = '" + code + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",name = '" + name + '\'' + 
			",active = '" + active + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",pivot = '" + pivot + '\'' + 
			",id = '" + id + '\'' + 
			",title_name = '" + titleName + '\'' + 
			"}";
		}
}
