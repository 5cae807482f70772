/*
 * Rating dialog whose confirm button hands the RatingBar value to a host implementing
 * OnRatingListener as a whole number; BaseDialog closes it on either button and cancel sends
 * nothing.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.RatingBar;

import com.milenex.android.weixiangbao.R;

/**
 * 评价服务：1到5颗星
 */
public class EvaluateDialog extends BaseDialog {

    public interface OnRatingListener {
        void onRatingSelected(int rating);
    }

    private RatingBar mRatingBar;

    public static EvaluateDialog newInstance() {
        return new EvaluateDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_evaluate;
    }

    @Override
    protected void initView(View view) {
        mRatingBar = view.findViewById(R.id.rb_rating);
    }

    @Override
    protected void onConfirm() {
        OnRatingListener listener = getListener(OnRatingListener.class);
        if (listener != null) {
            // The cast truncates toward zero, so 3.5 stars becomes 3.
            listener.onRatingSelected((int) mRatingBar.getRating());
        }
    }
}
