package com.cytalin.unificationimmodule.util;

/**
 * 消息文字里的链接被点击时回调；返回 true 表示已处理
 */
public interface LinkClickListener {

    boolean onLinkClick(String url);
}
