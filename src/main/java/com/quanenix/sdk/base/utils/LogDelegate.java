/*
 * Declares the three log levels a delegate must print, each taking a tag and a message.
 */
package com.quanenix.sdk.base.utils;

/**
 * 日志代理, 设置后LogHelper的日志交给它输出
 */
public interface LogDelegate {

    void debug(String tag, String s);

    void info(String tag, String s);

    void error(String tag, String s);
}
