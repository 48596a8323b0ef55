/*
 * Serializable fitness plan with private fields behind plain getters and setters, where each
 * setter stores its argument and each getter returns it. Every value except the new-tag flag is a
 * string, so participant counts, duration and calories reach callers as text to parse. Nothing is
 * validated, trimmed or defaulted, so unset string fields read back as null.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 健身计划
 */
public class IndividualModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String individualId; //健身计划id
	private String individuaName; //健身计划名称
	private String individuaDifficultyLevel; //健身计划难度
	private String individuaNumberOfParticipants; //参与人数
	/**
	 * Primitive boolean, so it reads false rather than null until a setter runs.
	 */
	private boolean individuaIsNewTag; //是否显示new图标
	private String individuaImageURL; //图片url
	private String individuaApparatusName; //器械名称
	private String individuaTrainDuration; //训练时间
	private String individuaKaluri; //卡路里
	/**
	 * Getters and setters do no checks or conversion; null and empty strings pass through
	 * unchanged.
	 */
	public String getIndividualId() {
		return individualId;
	}
	public void setIndividualId(String individualId) {
		this.individualId = individualId;
	}
	public String getIndividuaName() {
		return individuaName;
	}
	public void setIndividuaName(String individuaName) {
		this.individuaName = individuaName;
	}
	public String getIndividuaDifficultyLevel() {
		return individuaDifficultyLevel;
	}
	public void setIndividuaDifficultyLevel(String individuaDifficultyLevel) {
		this.individuaDifficultyLevel = individuaDifficultyLevel;
	}
	public String getIndividuaNumberOfParticipants() {
		return individuaNumberOfParticipants;
	}
	public void setIndividuaNumberOfParticipants(
			String individuaNumberOfParticipants) {
		this.individuaNumberOfParticipants = individuaNumberOfParticipants;
	}
	/**
	 * Boolean accessor uses the get prefix, matching setIndividuaIsNewTag below.
	 */
	public boolean getIndividuaIsNewTag() {
		return individuaIsNewTag;
	}
	public void setIndividuaIsNewTag(boolean individuaIsNewTag) {
		this.individuaIsNewTag = individuaIsNewTag;
	}
	public String getIndividuaImageURL() {
		return individuaImageURL;
	}
	public void setIndividuaImageURL(String individuaImageURL) {
		this.individuaImageURL = individuaImageURL;
	}
	public String getIndividuaApparatusName() {
		return individuaApparatusName;
	}
	public void setIndividuaApparatusName(String individuaApparatusName) {
		this.individuaApparatusName = individuaApparatusName;
	}
	public String getIndividuaTrainDuration() {
		return individuaTrainDuration;
	}
	public void setIndividuaTrainDuration(String individuaTrainDuration) {
		this.individuaTrainDuration = individuaTrainDuration;
	}
	public String getIndividuaKaluri() {
		return individuaKaluri;
	}
	public void setIndividuaKaluri(String individuaKaluri) {
		this.individuaKaluri = individuaKaluri;
	}

}
