/*
 * Shows each message as a title line and a content line in item_message, keeping no state beyond
 * the list that BaseQuickAdapter holds.
 */
package com.milenex.android.weixiangbao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.IndexMessage;

import java.util.List;

public class IndexMessageAdapter extends BaseQuickAdapter<IndexMessage, BaseViewHolder> {

    public IndexMessageAdapter(List<IndexMessage> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexMessage item) {
        helper.setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_content, item.getContent());
    }
}
