// Stand-in for the AMap navigation engine's unavoidable-restriction record
// (com.autonavi.ae.guide.model.NotAvoidInfo), read by the vendored RestrictionItem: just the fields
// it reads.
package com.autonavi.ae.guide.model;

public class NotAvoidInfo {
    public int type;
    public int distToCar;
    public double lat2D;
    public double lon2D;
    public double lat3D;
    public double lon3D;
    public int forbidType;
}
