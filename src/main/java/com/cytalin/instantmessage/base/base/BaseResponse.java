/*
 * Generic envelope for a server reply holding a status, a message and a typed data payload.
 * Validity depends only on the status being 200. The second type parameter M is used by no member.
 */
package com.cytalin.instantmessage.base.base;

import java.io.Serializable;

/**
 * 接口返回：{status, message, data}，status 为 200 表示成功
 */
public class BaseResponse<D, M> implements Serializable {
    public static final int STATUS_SUCCESS = 200;
    private int status;
    private String message;
    private D data;

    public boolean isVaild() {
        // A freshly built response has status 0, so it is not valid until a status of 200 is set.
        return status == STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public D getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(D data) {
        this.data = data;
    }
}
