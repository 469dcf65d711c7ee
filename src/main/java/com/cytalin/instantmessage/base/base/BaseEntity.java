package com.cytalin.instantmessage.base.base;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseEntity implements Serializable {
}
