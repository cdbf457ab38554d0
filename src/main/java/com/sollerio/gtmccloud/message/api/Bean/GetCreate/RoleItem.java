/*
 * Maps one entry of a user's role array to its code string plus the nested pivot link ids; unknown
 * keys are ignored, and a null code or pivot is left out on writing.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RoleItem{

	@JsonProperty("code")
	private String code;

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonProperty("pivot")
	private Pivot pivot;

	public String getCode() {
		return code;
	}

	public Pivot getPivot() {
		return pivot;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPivot(Pivot pivot) {
		this.pivot = pivot;
	}

	@Override
 	public String toString(){
		// A null pivot prints as null.
		return 
			"RoleItem{" + 
			"code = '" + code + '\'' + 
			",pivot = '" + pivot + '\'' + 
			"}";
		}
}
