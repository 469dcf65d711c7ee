package com.cytalin.unificationimmodule.ui.chatrecord.activity;

/**
 * 业务会话(类型 9/17)：与公司会话同样列出其下的会话，按本名打开并读取会话列表放下的公司
 */
public class BussinessRecordListActivity extends CompanyRecordListActivity {
}
