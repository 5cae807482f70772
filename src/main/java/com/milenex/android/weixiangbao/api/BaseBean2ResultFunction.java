/*
 * Unwraps a BaseBean2 response in an RxJava map. An error status becomes an ApiException with the
 * server message; any other status yields getResult.
 */
package com.milenex.android.weixiangbao.api;

import com.milenex.android.weixiangbao.bean.BaseBean2;

import io.reactivex.functions.Function;

/**
 * 取出BaseBean2中的结果, 状态为error时抛出ApiException
 */
public class BaseBean2ResultFunction<T> implements Function<BaseBean2<T>, T> {

    @Override
    public T apply(BaseBean2<T> httpResult) throws Exception {
        if (httpResult.getStatus().equals("error")) throw new ApiException(httpResult.getMessage());
        return httpResult.getResult();
    }
}
