// Stand-in for the AMap navigation engine's facility record (com.autonavi.ae.guide.model.NaviFacility),
// read by the vendored NaviFacilityItem: just the fields it reads.
package com.autonavi.ae.guide.model;

public class NaviFacility {
    public int remainDist;
    public int type;
    public String name;
}
