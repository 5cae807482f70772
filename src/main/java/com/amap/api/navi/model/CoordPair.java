/*
 * Mutable holder for one longitude and latitude pair, both public doubles.
 */
package com.amap.api.navi.model;

public class CoordPair
{
	public double longitude;
	public double latitude;
}
