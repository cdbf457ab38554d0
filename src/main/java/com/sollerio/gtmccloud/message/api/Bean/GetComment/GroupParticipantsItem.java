/*
 * Links a group to a thread by id as one decoded JSON row, with its own id and its creation and
 * update timestamps. It is plain data with no logic.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupParticipantsItem {

	@JsonProperty("created_at")
	private String createdAt;

	/**
	 * groupId and threadId default to 0 when their keys are missing, which cannot be told apart
	 * from an explicit 0 in the payload.
	 */
	@JsonProperty("group_id")
	private int groupId;

	@JsonProperty("id")
	private int id;

	@JsonProperty("thread_id")
	private int threadId;

	@JsonProperty("updated_at")
	private String updatedAt;

	public String getCreatedAt(){
		return createdAt;
	}

	public int getGroupId(){
		return groupId;
	}

	public int getId(){
		return id;
	}

	public int getThreadId(){
		return threadId;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Output starts with thread_id instead of following the declaration order.
	 */
	@Override
	public String toString(){
		return 
			"GroupParticipantsItem{" +
			"thread_id = '" + threadId + '\'' +
			",updated_at = '" + updatedAt + '\'' +
			",group_id = '" + groupId + '\'' +
			",created_at = '" + createdAt + '\'' +
			",id = '" + id + '\'' +
			"}";
		}
}
