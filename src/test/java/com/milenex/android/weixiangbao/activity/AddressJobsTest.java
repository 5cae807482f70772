/*
 * Tests the sender's address screens by driving them as a user would and checking both the list
 * rows and the address count on the server. Robolectric delivers no activity results between
 * screens, so each test passes a finished form's result intent back by hand with receiveResult.
 * The list tests store their addresses up front with saveAddress. The nearby-places test sets a
 * fixed last location, and it is cleared after every test.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.location.LastLocationHolder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs D2: the sender's addresses (used addresses, new, edit, delete, default) and places around a
 * point.
 */
public class AddressJobsTest extends MailingJobTest {

    /** The used-address list, opened from the home screen's drawer and loaded. */
    private static UsedAddressActivity usedAddresses() {
        IndexActivity index = open(IndexActivity.class);
        click(index, R.id.tv_used_address);
        UsedAddressActivity used = open(UsedAddressActivity.class, waitForScreen(UsedAddressActivity.class));
        // The content view turns visible once the list data has loaded, so rows exist when this
        // returns.
        waitFor(() -> used.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return used;
    }

    @Test
    public void d2_newAddressWithTheAreaPickerJoinsTheList() {
        loggedInUser();
        UsedAddressActivity used = usedAddresses();
        click(used, R.id.btn_new_address);
        Intent add = waitForScreen(NewAddressActivity.class);
        NewAddressActivity form = open(NewAddressActivity.class, add);
        type(form, R.id.et_sender_name, "张三");
        type(form, R.id.et_sender_phone, "13812345678");
        click(form, R.id.cl_district);
        // Indices 1, 0, 1 pick the province, city and district that the next assertion spells out.
        pickArea(form.getSupportFragmentManager(), 1, 0, 1);
        assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_district));
        type(form, R.id.et_address, "幸福里小区3幢");
        click(form, R.id.btn_confirm);
        waitFor(form::isFinishing);

        // Without this hand-off the list would never see the form's result and could not show the
        // new address.
        shadowOf(used).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        View row = row(used.findViewById(R.id.recyclerView), 0);
        assertEquals("浙江省杭州市西湖区幸福里小区3幢", text(row, R.id.tv_address));
        // A lone address is shown with the default label.
        assertEquals(app().getString(R.string.default_address), text(row, R.id.tv_set_default_address));
    }

    @Test
    public void d2_setDefaultAndDeleteInUsedAddresses() {
        String phone = loggedInUser();
        saveAddress("张三", "33,3301,330106", "幸福里小区3幢");
        saveAddress("王五", "33,3301,330108", "江畔花园1幢");
        UsedAddressActivity used = usedAddresses();
        RecyclerView list = used.findViewById(R.id.recyclerView);

        // Making the second row default moves it to the top, hence the wait on row 0's name.
        row(list, 1).findViewById(R.id.tv_set_default_address).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_name).equals("王五"));
        assertEquals(app().getString(R.string.default_address), text(row(list, 0), R.id.tv_set_default_address));

        row(list, 1).findViewById(R.id.tv_delete).performClick();
        // Idling lets the "deleteAddress" confirm dialog appear before it is confirmed.
        idle();
        confirm(used.getSupportFragmentManager(), "deleteAddress");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.user(phone).get("addresses"));
        assertEquals("王五", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void d2_editAddressSavesAndDeletes() {
        String phone = loggedInUser();
        saveAddress("张三", "33,3301,330106", "幸福里小区3幢");
        UsedAddressActivity used = usedAddresses();
        RecyclerView list = used.findViewById(R.id.recyclerView);

        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent edit = waitForScreen(EditAddressActivity.class);
        EditAddressActivity form = open(EditAddressActivity.class, edit);
        assertEquals("张三", text(form, R.id.et_sender_name));
        click(form, R.id.cl_district);
        // District index 2 instead of 1 changes the district; row 0 shows it once the result is
        // passed back.
        pickArea(form.getSupportFragmentManager(), 1, 0, 2);
        type(form, R.id.et_address, "江畔花园2幢");
        click(form, R.id.btn_confirm);
        waitFor(form::isFinishing);
        shadowOf(used).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor(() -> text(row(list, 0), R.id.tv_address).equals("浙江省杭州市滨江区江畔花园2幢"));

        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Intent again = waitForScreen(EditAddressActivity.class);
        EditAddressActivity second = open(EditAddressActivity.class, again);
        click(second, R.id.tv_delete);
        // Deleting from the edit form uses its own dialog, tagged "delete", and then closes the
        // form.
        confirm(second.getSupportFragmentManager(), "delete");
        waitFor(second::isFinishing);
        assertEquals(0, server.user(phone).get("addresses"));
    }

    @After
    public void forgetThePlace() {
        // LastLocationHolder is a process-wide singleton, so a location left here would leak into
        // the next test.
        LastLocationHolder.getInstance().setLocation(null);
    }

    @Test
    public void d2_placesAroundTheCurrentPlaceFillTheAddress() {
        loggedInUser();
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.2746);
        here.setLongitude(120.124);
        // The location is set before the form opens, so the places screen searches around this
        // point.
        LastLocationHolder.getInstance().setLocation(here);
        NewAddressActivity form = open(NewAddressActivity.class);
        click(form, R.id.iv_address);
        Intent search = waitForScreen(PoiAroundSearchActivity.class);
        PoiAroundSearchActivity places = open(PoiAroundSearchActivity.class, search);
        RecyclerView list = places.findViewById(R.id.recyclerView);
        assertEquals("古荡农贸市场", text(row(list, 0), R.id.tv_map_address_title));

        type(places, R.id.et_search, "便利");
        click(places, R.id.iv_search);
        // A keyword search narrows the list to a single place.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertTrue(places.isFinishing());
        // Tapping a place finishes the search with the place as its result; passed back, it fills
        // the address field.
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("文一西路120号", text(form, R.id.et_address));
    }

    @Test
    public void d2_newAddressWithAWrongPhoneIsRefused() {
        loggedInUser();
        NewAddressActivity form = open(NewAddressActivity.class);
        type(form, R.id.et_sender_name, "张三");
        // A number starting with 12 fails the form's phone check, so the toast is there at once
        // and the form stays open.
        type(form, R.id.et_sender_phone, "12812345678");
        click(form, R.id.btn_confirm);
        assertEquals(app().getString(R.string.please_input_right_phone_number), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
