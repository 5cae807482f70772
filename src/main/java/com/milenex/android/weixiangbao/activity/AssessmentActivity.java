/*
 * Shows a risk assessment questionnaire: the presenter loads the subjects, which appear expanded
 * under a fixed header, and the user marks answers in the list. The submit menu item turns each
 * subject and its selected option into a JSON array for the presenter. The result then arrives in
 * showAssessmentResult and is shown as a dialog, and confirming that dialog returns the score
 * status to the caller and closes the screen. A full-screen loading view covers the first load,
 * and an error view with a retry button replaces it on empty data. A separate loading dialog
 * serves showLoading and hideLoading.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.AssessmentAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.AssessmentAnswer;
import com.milenex.android.weixiangbao.bean.personal.AssessmentResult;
import com.milenex.android.weixiangbao.bean.personal.AssessmentSubject;
import com.milenex.android.weixiangbao.dialog.AssessmentResultDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.ClickCallback;
import com.milenex.android.weixiangbao.presenter.AssessmentPresenter;
import com.milenex.android.weixiangbao.mvp.view.AssessmentView;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description : 客户风险测评界面
 */

public class AssessmentActivity extends ToolbarActivity implements AssessmentView, AssessmentResultDialog.OnAssessmentConfirmListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;

    private static final String logTag = LogUtils.makeLogTag(AssessmentAnswer.class);
    /**
     * Created in initView, then used to load subjects and submit answers, and unsubscribed in
     * onDestroy.
     */
    private ClickCallback presenter;
    private AssessmentAdapter adapter;
    private LoadingDialog loadingDialog;
    private Gson gson;
    private AssessmentResultDialog resultDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initRefreshLayout() {
        // Pull-to-refresh is turned off and its listener does nothing, so the layout only serves
        // as the container that onComplete reveals.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter starts with no data; showAssessmentSubjects supplies the subjects later.
        adapter = new AssessmentAdapter(null);
        // The header is kept apart from the adapter data, so getData in submitAnswers does not
        // return it.
        adapter.addHeaderView(createHeaderView());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 创建Adapter的HeaderView
     *
     * @return 返回HeaderView
     */
    private View createHeaderView() {
        // Passing the parent gives the header its layout parameters, while false leaves attaching
        // it to the adapter.
        return getLayoutInflater().inflate(R.layout.head_assessment_layout, (ViewGroup) mRecyclerView.getParent(), false);
    }

    @Override
    protected void initView() {
        presenter = new AssessmentPresenter(this);
        // Loading starts as soon as the presenter exists. The loading view stays up until
        // onComplete, showMessage or showEmpty hides it.
        presenter.loadSubjects();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.assessment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_obtain_answer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_submit_answer:
                //提交风险测评答卷
                submitAnswers();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 提交风险测评答卷
     */
    private void submitAnswers() {
        // Only AssessmentSubject entries become answers; the instanceof check skips any other item
        // type in the adapter data.
        List<MultiItemEntity> answerItems = adapter.getData();
        List<Map<String, Object>> answerList = new ArrayList<>();
        for (MultiItemEntity item : answerItems) {
            if (item instanceof AssessmentSubject) {
                Map<String, Object> params = new HashMap<>();

                AssessmentSubject subject = (AssessmentSubject) item;
                params.put("answerId", subject.getAnswerId());

                List<AssessmentAnswer> options = subject.getOptionList();
                // Every subject gets an "option" key even when nothing is picked. It starts as an
                // empty string and is replaced by the number of the first option whose selType is
                // 1. For options with selType 0, 1, 1, the second option's number is sent and the
                // loop stops there.
                params.put("option", "");
                for (AssessmentAnswer option : options) {
                    if (option.getSelType() == 1) {
                        params.put("option", option.getNumber());
                        break;
                    }
                }

                answerList.add(params);
            }
        }

        if (gson == null) {
            gson = new Gson();
        }
        // The result has the form [{"answerId":…,"option":…}, …], with one object per subject in
        // list order.
        String answers = gson.toJson(answerList);
        LogUtils.log(logTag, "answerList = " + answers);
        presenter.submitAnswers(answers);
    }

    @OnClick({R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Shows the loading view and hides the error view before reloading, so the next
                // onComplete or showEmpty starts from the loading state.
                resetToLoading();
                presenter.loadSubjects();
                break;
            default:
                break;
        }
    }

    /**
     * 重置为加载状态
     */
    private void resetToLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showAssessmentSubjects(List<AssessmentSubject> subjects) {
        // Java generics do not accept a List<AssessmentSubject> where a List<MultiItemEntity> is expected, so
        // the subjects are copied into a new list.
        List<MultiItemEntity> items = new ArrayList<>();
        items.addAll(subjects);
        adapter.setNewData(items);
        // Expanding every subject shows its options as rows right after loading, with no tap
        // needed.
        adapter.expandAll();
    }

    @Override
    public void showMessage(String msg) {
        // A message also ends the first load, so the loading view is hidden before the toast.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, msg);
    }

    @Override
    public void showEmpty() {
        mLoadingView.setVisibility(View.GONE);
        // Swaps the loading view for the error view, and the retry case in onClick swaps them
        // back.
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示风险测评结果给用户
     *
     * @param result 风险测评结果实体
     */
    @Override
    public void showAssessmentResult(AssessmentResult result) {
        // A new dialog for each result, so a later submit shows its own score.
        resultDialog = AssessmentResultDialog.newInstance(result);
        resultDialog.show(getSupportFragmentManager(), "assessmentResult");
    }

    @Override
    public void showTitle(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void onComplete() {
        // Only the first completion changes visibility. Once the loading view is gone, later
        // completions, such as one after a submit, leave the list as it is.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoading create a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onResultConfirm(int scoreStatus) {
        // The score status goes back to the caller as "scoreStatus" with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("scoreStatus", scoreStatus);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the screen goes away.
        presenter.unsubscribe();
    }
}
