/*
 * Holds the cruise distance and time, copied once from a CruiseTimeAndDistInfo and not changed
 * afterwards.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.CruiseTimeAndDistInfo;

/**
 * 巡航的距离和时间实体
 */
public class AimLessModeStat
{
	/**
	 * 巡航距离
	 */
	private int driveDist;
	/**
	 * 巡航时间
	 */
	private int driveTime;

	/**
	 * There is no null check, so a null info throws from the constructor.
	 */
	public AimLessModeStat(CruiseTimeAndDistInfo info) {
		this.driveDist = info.driveDist;
		this.driveTime = info.driveTime;
	}
}
