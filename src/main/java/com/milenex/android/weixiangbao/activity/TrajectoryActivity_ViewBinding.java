/*
 * Binds the map view into TrajectoryActivity's mapView field and clears it in unbind. There are no
 * click bindings, so unbind only nulls that field before releasing the base binding.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class TrajectoryActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private TrajectoryActivity target;

    @UiThread
    public TrajectoryActivity_ViewBinding(TrajectoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if R.id.map is missing from source or is not a MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        TrajectoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled first, so a repeat unbind throws.
        this.target = null;

        target.mapView = null;

        super.unbind();
    }
}
