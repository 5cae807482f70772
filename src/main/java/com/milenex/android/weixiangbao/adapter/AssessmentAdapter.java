/*
 * Shows an assessment as one flat list, where subject rows (type 0) and answer rows (type 1) sit
 * side by side. Tapping an answer finds the subject whose option list holds it, clears every
 * option there, selects the tapped one and rebinds the list, so each subject keeps a single
 * selected answer.
 */
package com.milenex.android.weixiangbao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.AssessmentAnswer;
import com.milenex.android.weixiangbao.bean.personal.AssessmentSubject;

import java.util.List;

public class AssessmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public AssessmentAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match getItemType of the entities, because convert casts by view
        // type: 0 expects AssessmentSubject, 1 expects AssessmentAnswer.
        addItemType(0, R.layout.item_train_assessment_subject);
        addItemType(1, R.layout.item_assessment_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                AssessmentSubject subject = (AssessmentSubject) item;
                helper.setText(R.id.tv_subject, subject.getNumber() + ", " + subject.getTitle());
                break;
            case 1:
                AssessmentAnswer assessmentAnswer = (AssessmentAnswer) item;
                // selType 0 shows the unselected icon; any other value shows the selected one.
                if (assessmentAnswer.getSelType() == 0) {
                    helper.setImageResource(R.id.iv_answer, R.drawable.ic_answer_no_sel);
                } else {
                    helper.setImageResource(R.id.iv_answer, R.drawable.ic_answer_sel);
                }
                helper.setText(R.id.tv_answer, assessmentAnswer.getNumber() + ", " + assessmentAnswer.getContent());
                // A new listener is set on every bind, so a recycled row always acts on the answer
                // it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //同一题目下只选中当前点击的答案
                        List<MultiItemEntity> mData = getData();
                        // The answer holds no link to its subject, so every item is scanned for an
                        // optionList containing it. Example: options A, B, C with B selected;
                        // tapping C sets all three to 0, then C to 1.
                        for (MultiItemEntity data : mData) {
                            if (data instanceof AssessmentSubject) {
                                List<AssessmentAnswer> optionList = ((AssessmentSubject) data).getOptionList();
                                if (optionList.contains(assessmentAnswer)) {
                                    for (AssessmentAnswer answer : optionList) {
                                        answer.setSelType(0);
                                    }
                                    assessmentAnswer.setSelType(1);
                                    // Rebinds every row so both the old and new selection icons
                                    // change.
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
