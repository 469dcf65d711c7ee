/*
 * Carries an event type plus optional text and payload. The two-argument constructor also copies a
 * String payload into message: ("x", "hi") gives message "hi", while ("x", 5) leaves message null.
 */
package com.cytalin.unificationroot.event;

/**
 * EventBus 消息：type 区分事件，message 为附带的文字，第三个参数为附带数据
 */
public class EventBusObject {
    private String type;
    private String message;
    private Object object;

    public EventBusObject(String type) {
        this.type = type;
    }

    public EventBusObject(String type, Object object) {
        this.type = type;
        this.object = object;
        if (object instanceof String) {
            this.message = (String) object;
        }
    }

    public EventBusObject(String type, String message, Object object) {
        this.type = type;
        this.message = message;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    /**
     * 第三个参数的文字形式，与 getObject 是同一份数据
     */
    public String getData() {
        // A payload of 5 gives "5"; a null payload gives null rather than the string "null".
        return object == null ? null : String.valueOf(object);
    }
}
