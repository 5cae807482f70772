/*
 * Holds a single public userkey string, read and written directly without accessors.
 */
package com.milenex.android.weixiangbao.bean;

public class UserKey {

  public String userkey;
}
