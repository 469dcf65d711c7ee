/*
 * Single-method contract that supplies the server address requests are built on.
 */
package com.cytalin.instantmessage.base.network;

/**
 * 请求的服务地址，由调用方按当前用户或单位提供
 */
public interface ConfigServer {
    String getServerUrl();
}
