package com.milenex.android.weixiangbao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.e;
import com.amap.api.navi.model.f;
import com.amap.api.navi.model.i;
import com.amap.api.navi.model.l;
import com.amap.api.navi.model.o;
import com.amap.api.navi.model.r;
import com.amap.api.navi.model.t;
import com.amap.api.navi.model.u;
import com.amap.api.navi.model.y;
import com.amap.api.navi.model.z;
import com.amap.api.navi.b_2;
import com.amap.api.navi.c;
import com.amap.api.navi.d;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.milenex.android.weixiangbao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for navigation screens. Callbacks are empty except d(int), c() and g(), so subclasses
 * override only the ones they need.
 */
public abstract class BaseNaviActivity extends Activity implements c,
        d {
    protected b_2 naviInstance;
    /**
     * Never assigned here. A subclass must set it before onResume, or the lifecycle calls below
     * throw NullPointerException.
     */
    protected AMapNaviView naviView;

    protected z startInfo;
    protected z endInfo;

    protected final List<z> startInfos = new ArrayList<z>();
    protected final List<z> endInfos = new ArrayList<z>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, so subclasses must set their
        // layout after this super.onCreate call.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        //初始化导航实例对象
        naviInstance = b_2.a(getApplicationContext());
        naviInstance.a((c) this);

        naviInstance.c(true);
        naviInstance.c(75);

        // Adds whatever startInfo and endInfo hold at this moment, which is null unless a subclass
        // assigned them earlier. Reassigning them later does not update the lists.
        startInfos.add(startInfo);
        endInfos.add(endInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.c();
        naviInstance.c();
        naviInstance.a();
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void c(int i) {

    }

    @Override
    public void l() {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(l info) {

    }

    @Override
    public void b(int resultCode) {

    }

    @Override
    public void k() {

    }

    @Override
    public void j() {

    }

    @Override
    public void a(int[] ids) {

    }

    //提示当前所在道路类型
    @Override
    public void d(int i) {
        // Values 0, 1 and 2 each show a toast; any other value shows nothing.
        if (i == 0) {
            ToastUtils.show(this, "当前在主辅路过渡");
        } else if (i == 1) {
            ToastUtils.show(this, "当前在主路");
        } else if (i == 2) {
            ToastUtils.show(this, "当前在辅路");
        }
    }

    @Override
    public void d(boolean isCalculateSuccess) {

    }

    @Override
    public void a(o[] infos) {

    }

    @Override
    public void c() {
        // This callback closes the screen.
        finish();
    }

    @Override
    public void e(int mIndex) {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(y info) {

    }

    @Override
    public void h() {

    }

    @Override
    public void a(com.amap.api.navi.b.d info) {

    }

    @Deprecated
    @Override
    public void a(i info) {

    }

    @Override
    public void a(e[] infos) {

    }

    @Override
    public void a(e first, e second, int i) {

    }

    @Override
    public void a(r[] infos) {

    }

    @Override
    public void a(f info) {

    }

    @Deprecated
    @Override
    public void a(com.amap.api.navi.b.c[] infos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void a(com.amap.api.navi.b.c info) {

    }

    @Deprecated
    @Override
    public void a(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void a(u info) {

    }

    @Override
    public void a(t info) {

    }

    @Override
    public boolean g() {
        // Always returns false.
        return false;
    }

    @Override
    public void f(int i) {

    }

    @Override
    public void m() {

    }

    @Override
    public void n() {

    }

    @Override
    public void o() {

    }

    @Override
    public void a(boolean showMode) {

    }

    @Override
    public void q() {

    }

    @Deprecated
    @Override
    public void a(int i, String s) {

    }

    @Deprecated
    @Override
    public void a(o info) {

    }

    @Override
    public void d() {

    }

    @Override
    public void i() {

    }

    @Override
    public void p() {

    }

    @Override
    public void a(String s) {

    }

    @Override
    public void a(int value) {

    }
}
