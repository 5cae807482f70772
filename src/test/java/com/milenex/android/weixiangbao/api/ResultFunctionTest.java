/*
 * Checks both result functions of the api package against hand-built beans: an error status must
 * throw ApiException carrying the bean's message, and after the same bean is switched to success
 * the function must return its payload.
 */
package com.milenex.android.weixiangbao.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.milenex.android.weixiangbao.bean.BaseBean1;
import com.milenex.android.weixiangbao.bean.BaseBean2;

import org.junit.Test;

/**
 * 状态为error时抛出带有服务器提示的ApiException, 否则取出数据
 */
public class ResultFunctionTest {

    @Test
    public void baseBean1ErrorBecomesApiException() throws Exception {
        BaseBean1<String> bean = new BaseBean1<>();
        bean.setStatus("error");
        bean.setMessage("验证码错误");
        try {
            new ResultFunction<String>().apply(bean);
            // fail() is reached only if apply returned instead of throwing.
            fail();
        } catch (ApiException e) {
            assertEquals("验证码错误", e.getMessage());
        }
        bean.setStatus("success");
        bean.setMessage("登录成功");
        // For BaseBean1 the value handed back on success is the message itself.
        assertEquals("登录成功", new ResultFunction<String>().apply(bean));
    }

    @Test
    public void baseBean2ErrorBecomesApiException() throws Exception {
        BaseBean2<Integer> bean = new BaseBean2<>();
        bean.setStatus("error");
        bean.setMessage("订单不存在");
        bean.setResult(7);
        try {
            new BaseBean2ResultFunction<Integer>().apply(bean);
            fail();
        } catch (ApiException e) {
            assertEquals("订单不存在", e.getMessage());
        }
        // The message still holds the error text, so getting 7 back shows that on success only the
        // result counts.
        bean.setStatus("success");
        assertEquals(Integer.valueOf(7), new BaseBean2ResultFunction<Integer>().apply(bean));
    }
}
