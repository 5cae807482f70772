/*
 * Checks that NaviLatLng has value equality: two points with equal coordinates collapse to one
 * HashSet entry, and a latitude change of 0.001 makes two points unequal.
 */
package com.amap.api.navi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The points of a navigation route are the same point when their coordinates are.
 */
public class NaviLatLngTest {

    @Test
    public void pointsWithTheSameCoordinatesAreOneKey() {
        assertEquals(1, new HashSet<>(Arrays.asList(new NaviLatLng(30.244, 120.168), new NaviLatLng(30.244, 120.168))).size());
        assertNotEquals(new NaviLatLng(30.244, 120.168), new NaviLatLng(30.245, 120.168));
    }
}
