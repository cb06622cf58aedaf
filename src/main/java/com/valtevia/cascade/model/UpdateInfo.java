/*
 * Carries app update details as public fields (version numbers, notes, file location, lowest
 * updatable version, update type, time) with no logic of its own.
 */
package com.valtevia.cascade.model;

import java.io.Serializable;

/**
 * 更新实体类
 * 
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Integer version_no;
	/**
	 * 新版本号
	 */
	public String version_no_andriod;
	/**
	 * 版本信息
	 */
	public String version_info;

	/**
	 * 更新地址
	 */
	public String version_file;
	/**
	 * 版本最低可更新版本
	 */
	public Integer version_low;

	/* 版本强制更新标识 */
	public Integer version_type;

	/* 版本更新时间 */
	public String version_up_dt;

}
