// Stand-in for the AMap navigation engine's restriction record
// (com.autonavi.ae.route.model.RestrictionInfo), read by the vendored RestrictionTitle: just the
// fields it reads.
package com.autonavi.ae.route.model;

public class RestrictionInfo {
    public String title;
    public int titleType;
}
