// Stand-in for the AMap navigation engine's traffic-bar item (com.autonavi.ae.route.model.LightBarItem),
// read by the vendored LightBarSegment: just the fields it reads.
package com.autonavi.ae.route.model;

public class LightBarItem {
    public int status;
    public int length;
}
