/*
 * Two-picker dialog that reads type and weight lists from a DictInfo argument, shows their values
 * as picker labels, and on confirm returns the pair at the two picker positions to the host. The
 * lists stay in fields so a picker index maps straight back to its object.
 */
package com.milenex.android.weixiangbao.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.mail.DictInfo;
import com.milenex.android.weixiangbao.bean.mail.ObjectType;
import com.milenex.android.weixiangbao.bean.mail.ObjectWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物品类型和重量，选项来自字典信息
 */
public class ChooseObjectTypeDialog extends BaseDialog {

    public interface OnObjectTypeSelectedListener {
        void onObjectTypeSelected(ObjectType type, ObjectWeight weight);
    }

    private NumberPicker mNpType;
    private NumberPicker mNpWeight;
    private List<ObjectType> types;
    private List<ObjectWeight> weights;

    public static ChooseObjectTypeDialog newInstance(DictInfo dictInfo) {
        ChooseObjectTypeDialog dialog = new ChooseObjectTypeDialog();
        Bundle args = new Bundle();
        args.putParcelable("dictInfo", dictInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picker;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.choose_object_type);
        mNpType = view.findViewById(R.id.np_first);
        mNpWeight = view.findViewById(R.id.np_second);
        DictInfo dictInfo = getArguments().getParcelable("dictInfo");
        // A missing DictInfo or list becomes an empty list, so the loops below and the isEmpty
        // checks in onConfirm never meet null.
        types = dictInfo == null || dictInfo.getType() == null ? new ArrayList<ObjectType>() : dictInfo.getType();
        weights = dictInfo == null || dictInfo.getWeight() == null ? new ArrayList<ObjectWeight>() : dictInfo.getWeight();
        String[] typeNames = new String[types.size()];
        for (int i = 0; i < typeNames.length; i++) {
            typeNames[i] = types.get(i).getVal();
        }
        String[] weightNames = new String[weights.size()];
        for (int i = 0; i < weightNames.length; i++) {
            // Each weight value is formatted through the kg string resource rather than shown as
            // is.
            weightNames[i] = getString(R.string.kg, weights.get(i).getVal());
        }
        // With an empty list setValues leaves the picker on value 0, which has no matching item.
        setValues(mNpType, typeNames);
        setValues(mNpWeight, weightNames);
    }

    @Override
    protected void onConfirm() {
        OnObjectTypeSelectedListener listener = getListener(OnObjectTypeSelectedListener.class);
        // Both lists must be non-empty: with an empty one the picker still reports 0 and get(0)
        // would throw, so the callback is skipped and the dialog just closes.
        if (listener != null && !types.isEmpty() && !weights.isEmpty()) {
            listener.onObjectTypeSelected(types.get(mNpType.getValue()), weights.get(mNpWeight.getValue()));
        }
    }
}
