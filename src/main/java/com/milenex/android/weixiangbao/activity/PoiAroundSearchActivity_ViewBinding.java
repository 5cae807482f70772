/*
 * Connects PoiAroundSearchActivity to its layout. The constructor looks up the four annotated
 * views by id, assigns them into the activity's fields, and routes clicks on the search icon
 * through a debouncing listener to the activity's onClick. unbind reverses all of this and may be
 * called only once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class PoiAroundSearchActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Cleared by unbind, so a second unbind finds it null and throws.
     */
    private PoiAroundSearchActivity target;

    private View searchView;

    @UiThread
    public PoiAroundSearchActivity_ViewBinding(PoiAroundSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws with the quoted field name if the view is missing or has the wrong
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        searchView = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap starts one search.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PoiAroundSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mEtSearch = null;
        target.mapView = null;
        target.mRecyclerView = null;

        // The listener is detached before the reference is dropped, so the view no longer calls
        // into the activity.
        searchView.setOnClickListener(null);
        searchView = null;

        // The superclass unbind runs last and clears the base class bindings.
        super.unbind();
    }
}
