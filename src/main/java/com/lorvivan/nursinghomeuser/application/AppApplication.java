package com.lorvivan.nursinghomeuser.application;

import com.fenbetor.library.application.BaseApplication;

/**
 * 应用的Application：活动栈和日志配置由BaseApplication完成
 */
public class AppApplication extends BaseApplication {

}
