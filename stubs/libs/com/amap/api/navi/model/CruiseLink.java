// Stand-in for the AMap navigation SDK's CruiseLink (com.amap.api.navi.model): one link of a
// congested stretch in aimless mode, made by the vendored AimLessModeCongestionInfo from the
// engine's LinkLineStatus. It keeps the status it was made from.
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.LinkLineStatus;

public class CruiseLink {

    private final LinkLineStatus status;

    public CruiseLink(LinkLineStatus status) {
        this.status = status;
    }
}
