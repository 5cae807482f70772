// Stand-in for the AMap navigation engine's link status record
// (com.autonavi.ae.guide.model.LinkLineStatus): an element of CruiseCongestionInfo.linkDatas, only
// handed on to CruiseLink.
package com.autonavi.ae.guide.model;

public class LinkLineStatus {
}
