package com.privenix.cardticket.jiguang;

import cn.jpush.android.service.JCommonService;

/**
* 自定义服务继承JCommonService，不用重写任何方法
*/
public class PushService extends JCommonService{
}
