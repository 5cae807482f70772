/*
 * Drives the home screen: a drawer layout with two drawers, a toolbar whose title tracks the
 * current city, and two fragments swapped by a radio group. The start drawer opens from the
 * navigation icon and the end drawer from the message menu item. A presenter fetches member data
 * and messages and calls back through MemberDataView, and the first member result starts the first
 * message load. The member and message areas each switch between loading, error and content views,
 * and the loading view's visibility decides whether a later result replaces it. Location updates
 * run between onResume and onStop, and the presenter and location helper are released in
 * onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.IndexMessageAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.IndexMessage;
import com.milenex.android.weixiangbao.bean.personal.MemberData;
import com.milenex.android.weixiangbao.fragment.IndexDeliveryFragment;
import com.milenex.android.weixiangbao.fragment.IndexMailingFragment;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.location.LocationClientHelper;
import com.milenex.android.weixiangbao.callback.ToggleViewCallback;
import com.milenex.android.weixiangbao.presenter.MemberMessagePresenter;
import com.milenex.android.weixiangbao.mvp.view.MemberDataView;
import com.milenex.android.weixiangbao.util.BitmapUtils;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ScreenUtils;

import java.util.List;
import java.util.Locale;

/**
 * Acts as its own radio-group listener, location listener and presenter view, so all three kinds
 * of event land on this one object and share its fields.
 */
public class IndexActivity extends ToolbarActivity implements
    RadioGroup.OnCheckedChangeListener,
    AMapLocationListener,
    MemberDataView
{

  private static final String TAG = LogUtils.makeLogTag(IndexActivity.class);

  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
  /**
   * Placeholder sized to the status bar height in adjustStatusBarHeight, because the status bar is
   * made transparent over the drawer layout.
   */
  @BindView(R.id.view) View statusBarView;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.radioGroup) RadioGroup mRadioGroup;

  /**
   * The member area switches among its content, loading and error views; onMemberLoaded reads the
   * loading view's visibility to decide whether to reveal the content.
   */
  @BindView(R.id.index_member_content) View mIndexMemberContent;
  @BindView(R.id.index_member_loadingView) View mIndexMemberLoadingView;
  @BindView(R.id.index_member_errorView) View mIndexMemberErrorView;
  @BindView(R.id.iv_avatar) ImageView mIvAvatar;
  @BindView(R.id.tv_name) TextView mTvName;
  @BindView(R.id.iv_is_driver) ImageView mIvIsDriver;
  @BindView(R.id.tv_reputation_value) TextView mTvReputationValue;
  @BindView(R.id.tv_income_today) TextView mTvIncomeToday;


  /**
   * The message area works the same way, with onMessagesLoaded and onLoadFailed reading the
   * loading view's visibility.
   */
  @BindView(R.id.index_message_content) View mIndexMessageContent;
  @BindView(R.id.index_message_loadingView) View mIndexMessageLoadingView;
  @BindView(R.id.index_message_errorView) View mIndexMessageErrorView;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;



  /**
   * Tags and array positions match: index 0 is the mailing fragment and 1 the delivery fragment.
   * onCheckedChanged sets the same indexes, and the tags find the fragments again after
   * recreation.
   */
  private String[] fragmentTags = new String[]{"mailing", "delivery"};
  private Fragment[] fragments;
  /**
   * Index of the fragment currently shown; onCheckedChanged hides fragments[previousIndex] and
   * then sets it to currentIndex.
   */
  private int previousIndex;
  private int currentIndex;

  /**
   * Set from outside through setAvatarUrl and loaded in onResume only while needsAvatarReload is
   * true.
   */
  private String avatarUrl;
  private boolean needsAvatarReload = false; // 指示返回时是否需要重新加载头像
  /**
   * Both start true and are cleared once: firstMemberLoad by the first showMemberData,
   * firstMessageLoad by the first showEmpty.
   */
  private boolean firstMemberLoad = true;
  private boolean firstMessageLoad = true;

  private LocationClientHelper locationHelper;

  /**
   * Typed as the callback interface but created as a MemberMessagePresenter in initView; every
   * load request and the invite share go through it.
   */
  private ToggleViewCallback presenter;

  private IndexMessageAdapter messageAdapter;

  /**
   * Created lazily on the first invite share and reused after that.
   */
  private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_index;
  }

  @Override
  protected void setStatusBarColor() {
    // Alpha 0 makes the status bar fully transparent over the drawer layout, which is why
    // adjustStatusBarHeight pads the top with statusBarView.
    StatusBarUtil.setTranslucentForDrawerLayout(this, drawerLayout, 0);
  }


  /**
   * Marks the avatar for reload on the next onResume; pair it with setAvatarUrl so the new URL is
   * in place by then.
   */
  public void requestAvatarReload() {
    this.needsAvatarReload = true;
  }


  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }


  @Override
  protected void initWidgets() {
    // The toolbar is required: without it the method throws, since the drawer's navigation icon
    // lives on it.
    if (toolbar != null) {
      // Starts with the locating text from getTitleText; onLocationChanged later replaces it with
      // the city.
      mTvToolbarTitle.setText(getTitleText());
      setSupportActionBar(toolbar);
      setupActionBar();
      toolbar.setNavigationIcon(R.drawable.ic_index_member);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The navigation icon opens the start drawer and does nothing if it is already open.
          if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
          }
        }
      });
    }
    else {
      throw new IllegalStateException("Layout is required to include a Toolbar with id'toolbar'");
    }
  }


  /**
   * Turns off the built-in title and up arrow, so only the custom title view and the navigation
   * icon show.
   */
  private void setupActionBar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setDisplayShowCustomEnabled(false);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }


  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // Setup order: status bar spacing, tab listener, pull-to-refresh, message list and location
    // helper, then the fragments.
    adjustStatusBarHeight();

    mRadioGroup.setOnCheckedChangeListener(this);
    initRefreshLayout();
    initMessageList();
    initLocationHelper();

    FragmentManager fm = getSupportFragmentManager();
    // On a fresh start only the mailing fragment is added, under tag mailing. The delivery
    // fragment is created here but added by onCheckedChanged the first time its tab is chosen.
    if (null == savedInstanceState) {
      IndexMailingFragment mailingFragment = IndexMailingFragment.newInstance();
        fragments = new Fragment[] {
         mailingFragment, IndexDeliveryFragment.newInstance(),
        };
        FragmentTransaction ft = fm.beginTransaction().add(R.id.container, mailingFragment, fragmentTags[0]);
        ft.commit();
    }
    else {
      // After recreation the fragment manager may already hold the fragments, so they are looked
      // up by tag and created only if missing; this stops a second copy from being added.
      IndexMailingFragment mailingFragment = (IndexMailingFragment) fm.findFragmentByTag(fragmentTags[0]);
      if (null == mailingFragment) {
        mailingFragment = IndexMailingFragment.newInstance();
      }
      IndexDeliveryFragment deliveryFragment = (IndexDeliveryFragment) fm.findFragmentByTag(fragmentTags[1]);
      if (null == deliveryFragment) {
        deliveryFragment = IndexDeliveryFragment.newInstance();
      }
      fragments = new Fragment[] {
          mailingFragment, deliveryFragment
      } ;
    }
  }


  private void adjustStatusBarHeight() {
    ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
    lp.height = ScreenUtils.getStatusBarHeight(context);
    statusBarView.setLayoutParams(lp);
  }


    /**
     * Pull-to-refresh reloads the first page of messages through refreshData; onMessagesLoaded or
     * onLoadFailed stops the spinner.
     */
    private void initRefreshLayout() {
    mRefreshLayout.setEnabled(true);
    mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshData();
      }
    });
  }


  /**
   * Message requests all go through loadMessages. True is passed here and from the retry
   * button, false from loadMoreMessages.
   */
  private void refreshData() {
    messageAdapter.setEnableLoadMore(false);
    presenter.loadMessages(true);
  }


  private void initMessageList() {
    // Starts with no data; showMessages fills it with setNewData on a refresh or addData for a
    // further page.
    messageAdapter = new IndexMessageAdapter(null);
    // When the user scrolls to the end the adapter asks for more, which calls loadMessages(false).
    messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadMoreMessages();
      }
    }, mRecyclerView);
    mRecyclerView.setHasFixedSize(true);
    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    mRecyclerView.addItemDecoration(decoration);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(messageAdapter);
  }
  

  private void loadMoreMessages() {
    presenter.loadMessages(false);
  }


  private void initLocationHelper() {
    // The listener is attached in onResume and removed in onStop, not here.
    locationHelper = new LocationClientHelper(this);
  }

  @Override
  protected void initView() {
    presenter = new MemberMessagePresenter(this);
    // The first member request goes out here; its first result in showMemberData starts the first
    // message request.
    presenter.loadPersonalHome();
  }


  @Override
  protected CharSequence getTitleText() {
    return getString(R.string.locating);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_index_message, menu);
    return super.onCreateOptionsMenu(menu);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
      case R.id.menu_index_message:
        // The message menu item opens the end drawer unless it is already open and consumes the
        // event; other items go to the superclass.
        if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
          drawerLayout.openDrawer(GravityCompat.END);
        }
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }


  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    LogUtils.log(TAG, "" + checkedId);
    // Maps the checked button to a fragment index; an unknown id leaves currentIndex unchanged, so
    // no transaction runs.
    switch (checkedId) {
      case R.id.rBtn_mailing:
        currentIndex = 0;
        break;
      case R.id.rBtn_delivery:
        currentIndex = 1;
        break;
    }
    // Example: mailing is shown (0) and delivery is checked, so currentIndex is 1. Fragment 0 is
    // hidden, fragment 1 is added with tag delivery on first use, then shown. Switching back only
    // hides 1 and shows 0, because 0 is already added.
    if (previousIndex != currentIndex) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.hide(fragments[previousIndex]);
      if (!fragments[currentIndex].isAdded()) {
        transaction.add(R.id.container, fragments[currentIndex], fragmentTags[currentIndex]);
      }
      transaction.show(fragments[currentIndex]).commit();
    }
    previousIndex = currentIndex;
  }


  @OnClick({
      R.id.tv_member_center,
      R.id.tv_my_wallet,
      R.id.tv_my_order,
      R.id.tv_used_address,
      R.id.tv_online_service,
      R.id.tv_invite_friends,
      R.id.tv_activity_center,
      R.id.tv_settings_center,
      R.id.btn_index_member_retry,
      R.id.btn_index_message_retry
  })
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_member_center:
        openMemberCenter();
        break;
      case R.id.tv_my_wallet:
        openWallet();
        break;
      case R.id.tv_my_order:
        openOrders();
        break;
      case R.id.tv_used_address:
        openUsedAddress();
        break;
      case R.id.tv_online_service:
        callOnlineService();
        break;
      case R.id.tv_invite_friends:
        inviteFriends();
        break;
      case R.id.tv_activity_center:
        openActivityCenter();
        break;
      case R.id.tv_settings_center:
        openSettings();
        break;
      // Each retry puts its area back into loading before re-requesting, so the loading-visible
      // checks in onMemberLoaded and onMessagesLoaded apply again.
      case R.id.btn_index_member_retry:
        showMemberLoading();
        presenter.loadPersonalHome();
        break;
      case R.id.btn_index_message_retry:
        showMessageLoading();
        presenter.loadMessages(true);
        break;
    }
  }


  private void showMemberLoading() {
    mIndexMemberLoadingView.setVisibility(View.VISIBLE);
    mIndexMemberErrorView.setVisibility(View.GONE);
  }


  private void showMessageLoading() {
    mIndexMessageLoadingView.setVisibility(View.VISIBLE);
    mIndexMessageErrorView.setVisibility(View.GONE);
  }


  private void openMemberCenter() {
    startActivity(new Intent(context, MemberCenterActivity.class));
  }


  private void openWallet() {
    startActivity(new Intent(context, MyWalletActivity.class));
  }


  private void openOrders() {
    startActivity(new Intent(context, OrderListActivity.class));
  }


  private void openUsedAddress() {
    startActivity(new Intent(context, UsedAddressActivity.class));
  }


  private void inviteFriends() {
    // The presenter produces the invitation URL and hands it back through shareInviteUrl.
    presenter.shareInvitationCode();
  }


  private void openActivityCenter() {
    startActivity(new Intent(context, ActivityCenterActivity.class));
  }


  private void callOnlineService() {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
    // call permission is needed.
    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(dialIntent);
  }


  private void openSettings() {
    startActivity(new Intent(context, SettingsCenterActivity.class));
  }


  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // A null or failed fix is only logged; the title keeps its text and the stored last location
    // is left unchanged.
    if (aMapLocation != null) {
      if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
        LogUtils.log(TAG, "location is success");
        String city = aMapLocation.getCity();
        mTvToolbarTitle.setText(city);

        // The successful fix is kept in the shared holder, so other screens can read the last
        // known location.
        LastLocationHolder.getInstance().setLocation(aMapLocation);
      }
      else {
        LogUtils.log(TAG, "location is fail");
      }
    }
  }


  @Override
  public void onBackPressed() {
    // Back closes the start drawer first, then the end drawer, and leaves the screen only when
    // both are closed.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    }
    else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
      drawerLayout.closeDrawer(GravityCompat.END);
    }
    else {
      super.onBackPressed();
    }
  }


  // --------------------- follows are call back from UI presenter ----------------------

  @Override
  public void showMemberData(MemberData memberData) {
    // Only the first member result starts a message load; retries and later member results update
    // the panel without reloading messages.
    if (firstMemberLoad) {
      firstMemberLoad = false;
      presenter.loadMessages(true); // 获取会员信息后，刷新消息列表
    }
    RequestOptions options = new RequestOptions()
        .placeholder(R.drawable.ic_default_avatar)
        .error(R.drawable.ic_default_avatar);
    Glide.with(activity)
        .load(memberData.getAvatarUrl())
        .apply(options)
        .into(mIvAvatar);
    mTvName.setText(memberData.getNickName());
    // Type 0 shows the gray car icon, any other value the blue one.
    int imageRes =
        memberData.getType() == 0 ? R.drawable.ic_member_car_gray : R.drawable.ic_member_car_blue;
    mIvIsDriver.setImageResource(imageRes);
    mTvReputationValue.setText(memberData.getCreditScore());
    // The amount is shown after a currency sign, so an amount of 12.5 displays as ￥12.5.
    mTvIncomeToday.setText(String.format(Locale.CHINA, "￥%s", memberData.getAmount()));
  }


  @Override
  public void showTitle(String title) {

  }


  @Override
  public void showEmpty() {
    // An empty member result shows the member error view. The first time, the message area also
    // switches from loading to error, because the initial message request starts only from
    // showMemberData.
    mIndexMemberLoadingView.setVisibility(View.GONE);
    mIndexMemberErrorView.setVisibility(View.VISIBLE);
    if (firstMessageLoad) {
      firstMessageLoad = false;
      mIndexMessageLoadingView.setVisibility(View.GONE);
      mIndexMessageErrorView.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void onMemberLoaded() {
    // The content is revealed only while the loading view is visible, that is on the first load or
    // after a retry; other calls change nothing.
    if (mIndexMemberLoadingView.getVisibility() == View.VISIBLE) {
      mIndexMemberLoadingView.setVisibility(View.GONE);
      mIndexMemberContent.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void showMessages(List<IndexMessage> messages, boolean isRefresh, boolean isTheEnd) {
    // A refresh calls setEnableLoadMore(true), the counterpart of the setEnableLoadMore(false) call in refreshData.
    if (isRefresh) {
      messageAdapter.setEnableLoadMore(true);
      messageAdapter.setNewData(messages);
    }
    else {
      messageAdapter.addData(messages);
    }
    if (!isTheEnd) {
      messageAdapter.loadMoreEnd(isRefresh);
    }
    else {
      messageAdapter.loadMoreComplete();
    }
  }


  @Override
  public void showSubtitle(String subtitle) {

  }


  @Override
  public void onComplete() {

  }


  @Override
  public void onLoadFailed(boolean isRefresh) {
    // Stops the pull-to-refresh spinner when the request came from a swipe.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    if (isRefresh) {
      // A failed refresh shows the error view only while the area is still loading; with content
      // already on screen, the list is left as it is.
      if (mIndexMessageLoadingView.getVisibility() == View.VISIBLE) {
        mIndexMessageLoadingView.setVisibility(View.GONE);
        mIndexMessageErrorView.setVisibility(View.VISIBLE);
    }
    }
    else {
      // A failed page load marks the adapter's load-more footer as failed.
      messageAdapter.loadMoreFail();
    }
  }


  @Override
  public void showCount() {

  }


  @Override
  public void showTotal() {

  }


  @Override
  public void onMessagesLoaded() {
    // This stops the spinner the same way as onLoadFailed. The message content replaces the
    // loading view only the first time.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    if (mIndexMessageLoadingView.getVisibility() == View.VISIBLE) {
      mIndexMessageLoadingView.setVisibility(View.GONE);
      mIndexMessageContent.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void hideLoading() {

  }


  @Override
  public void showLoading() {

  }


  @Override
  public void shareInviteUrl(String url) {
    // The API object is built on the first share and kept for later ones.
    if (wxApi == null) {
      wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;

    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = "顺风尾箱宝";
    msg.description = " ";
    // The thumbnail comes from a bundled logo and is converted to bytes by BitmapUtils before it
    // is attached.
    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_small_logo);
    msg.thumbData = BitmapUtils.bitmapToBytes(thumb, true);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The transaction id is webpage followed by the current time in milliseconds, so each request
    // gets a distinct id.
    req.transaction = buildTransactionId("webpage");
    req.message = msg;
    req.scene = 0;
    wxApi.sendReq(req);
  }


  private String buildTransactionId(String type) {
    // A null type gives only the millisecond count; otherwise the type is put in front of it.
    return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
  }


  @Override
  protected void onResume() {
    super.onResume();
    // The listener and updates start on every resume and stop in onStop, so location runs only
    // while the screen is visible.
    locationHelper.setLocationListener(this);
    locationHelper.startLocation();
    // Reloads the avatar once after requestAvatarReload, from the URL given to setAvatarUrl, then
    // clears the flag so later resumes skip it.
    if (needsAvatarReload) {
      RequestOptions options = new RequestOptions()
          .error(R.drawable.ic_default_avatar);
      Glide.with(activity)
          .load(avatarUrl)
          .apply(options)
          .into(mIvAvatar);
      needsAvatarReload = false;
    }
  }


  @Override
  protected void onStop() {
    super.onStop();
    locationHelper.removeLocationListener(this);
    locationHelper.stopLocation();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unsubscribes the presenter; the location helper is destroyed only if it was created.
    presenter.unsubscribe();
    if (locationHelper != null) {
      locationHelper.destroy();
    }
  }
}
