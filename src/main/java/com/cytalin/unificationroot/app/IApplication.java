package com.cytalin.unificationroot.app;

/**
 * 模块入口：BaseApplication 按 MODULESLIST 逐个创建模块并调用 onCreate
 */
public interface IApplication {
    void onCreate(IApplication target, BaseApplication application);
}
