package com.jalnodex.mall.bean;

public class LogisticsInfoBean extends Basebean {
}
