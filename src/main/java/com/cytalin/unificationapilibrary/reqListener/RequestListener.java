/*
 * A single-method callback through which request helpers deliver their outcome.
 */
package com.cytalin.unificationapilibrary.reqListener;

/**
 * 请求回调：成功时为解析后的返回，网络或解析失败时为 null
 */
public interface RequestListener<T> {
    void requestCallBack(T t);
}
