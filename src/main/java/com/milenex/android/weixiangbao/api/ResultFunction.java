/*
 * Unwraps a BaseBean1 the same way, except that the payload comes from getMessage, which holds
 * both the error text and the success data.
 */
package com.milenex.android.weixiangbao.api;

import com.milenex.android.weixiangbao.bean.BaseBean1;

import io.reactivex.functions.Function;

/**
 * 取出BaseBean1中的数据, 状态为error时抛出ApiException
 */
public class ResultFunction<T> implements Function<BaseBean1<T>, T> {

    @Override
    public T apply(BaseBean1<T> httpResult) throws Exception {
        if (httpResult.getStatus().equals("error")) throw new ApiException((String) httpResult.getMessage());
        return httpResult.getMessage();
    }
}
