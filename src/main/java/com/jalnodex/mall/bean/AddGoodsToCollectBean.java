package com.jalnodex.mall.bean;

/** A status answer, as CommBean: status 1 means done. */
public class AddGoodsToCollectBean extends CommBean {
}
