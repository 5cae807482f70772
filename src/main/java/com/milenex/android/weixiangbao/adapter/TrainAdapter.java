/*
 * Shows a training test as one flat list that mixes question rows and answer rows. Each item's
 * view type picks the layout registered in the constructor, and convert casts the item to the
 * entity matching that type before it fills the row.
 */
package com.milenex.android.weixiangbao.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.TrainAnswer;
import com.milenex.android.weixiangbao.bean.personal.TrainSubject;

import java.util.List;

public class TrainAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public TrainAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type codes 0 and 1 must match what TrainSubject and TrainAnswer report as their item
        // type. If an entity reports the other code, it gets the wrong layout and the cast in
        // convert fails.
        addItemType(0, R.layout.item_train_assessment_subject);
        addItemType(1, R.layout.item_train_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // This cast depends on every type-0 item being a TrainSubject; any other class
                // throws ClassCastException here.
                TrainSubject subject = (TrainSubject) item;
                helper.setText(R.id.tv_subject, subject.getNumber() + ", " + subject.getTitle());
                break;
            case 1:
                TrainAnswer answer = (TrainAnswer) item;
                // The colour is set in both branches because rows are recycled; without the else
                // branch, a row that was once red would stay red when it is reused for an answer
                // whose status is not 1.
                if (answer.getStatus() == 1) {
                    helper.setTextColor(R.id.tv_answer, ContextCompat.getColor(mContext, R.color.red));
                } else {
                    helper.setTextColor(R.id.tv_answer, ContextCompat.getColor(mContext, R.color.text_color));
                }

                helper.setText(R.id.tv_answer, answer.getNumber() + ", " + answer.getContent());
                break;
            // Any other view type gets no binding, so its row keeps whatever the layout or a
            // recycled holder last showed.
            default:
                break;
        }
    }
}
