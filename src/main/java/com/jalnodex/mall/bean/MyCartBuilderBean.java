/*
 * Holds cart totals and a list of promotion groups, and offers helpers that walk every GoodsInfo
 * of every group to change quantity or selection in place or to collect ids and counts. Each
 * helper iterates promotion and then each group's getGoods list, so promotion and every inner list
 * must be non-null first, or a NullPointerException results. setChangeNumber and setSelectAll
 * change the GoodsInfo objects the lists hold, so anything else holding those objects sees the
 * change.
 */
package com.jalnodex.mall.bean;

import java.util.Iterator;
import java.util.List;

/**
 * 购物车建造器
 * 逻辑上跟MyCartBean一样，只是方便使用
 *
 */
public class MyCartBuilderBean {
    /**  购物车商品列表 _ 基础信息 */
    private MyCartBean.CartBaseInfo cartInfo;
    /** 购物车商品列表_商品信息 */
    private List<MyCartBean.PromotionInfo> promotion;

    public List<MyCartBean.PromotionInfo> getPromotion() {
        return promotion;
    }

    /**
     * The parameter is named goods but is the list of promotion groups.
     */
    public void setPromotion(List<MyCartBean.PromotionInfo> goods) {
        this.promotion = goods;
    }

    public MyCartBean.CartBaseInfo getCartBaseInfo() {
        return cartInfo;
    }

    public void setCartBaseInfo(MyCartBean.CartBaseInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    /*
     * 修改产品数量
     **/
    public void setChangeNumber(String recId, int num) {
        // break leaves only the inner loop, so the search goes on in later groups and the first
        // match in each group gets the count. num is stored as text, 3 becoming "3", and an item
        // with a null rec_id throws NullPointerException.
        Iterator<MyCartBean.PromotionInfo> iterator = promotion.iterator();
        while (iterator.hasNext()) {
            List<MyCartBean.GoodsInfo> list=iterator.next().getGoods();
            for (MyCartBean.GoodsInfo goods : list) {
                if (goods.getRecId().equals(recId)) {
                    goods.setGoodsNumber(num + "");
                    break;
                }
            }
        }
    }

    /**
     * 设置全部商品为选中或者未选中
     *
     * @param flag true 为全选，false 为全不选
     */
    public void setSelectAll(boolean flag) {
        // true stores "1" and false stores "0", which isCheck reads as selected and unselected.
        Iterator<MyCartBean.PromotionInfo> iterator = promotion.iterator();
        while (iterator.hasNext()) {
            List<MyCartBean.GoodsInfo> list=iterator.next().getGoods();
            for (MyCartBean.GoodsInfo mGoods : list) {
                mGoods.setSelect(flag ? "1" : "0");
            }
        }
    }

    /**
     * 获取所有购物车ID拼接的字符串
     * 1,2,3,4,5,6,7
     */
    public String getAllCartIdString() {
        // Joins every rec_id in group order, selected or not; a null rec_id is appended as "null".
        Iterator<MyCartBean.PromotionInfo> iterator = promotion.iterator();
        StringBuffer cartIdString = new StringBuffer("");
        while (iterator.hasNext()) {
            List<MyCartBean.GoodsInfo> list=iterator.next().getGoods();
            for (MyCartBean.GoodsInfo goods : list) {
                cartIdString.append(goods.getRecId());
                cartIdString.append(",");
            }
        }

        // Drops the trailing comma: ids 1 and 2 give "1,2," and then "1,2". With no items the
        // result is "".
        return cartIdString.length() == 0 ? "" : cartIdString.substring(0, cartIdString.length() - 1);
    }

    /**
     * 获取选中的购物车ID拼接的字符串
     */
    public String getSelectedCartIdString() {
        // Keeps items where isCheck is true, so any is_select other than "0" is included.
        Iterator<MyCartBean.PromotionInfo> iterator = promotion.iterator();
        StringBuffer cartIdString = new StringBuffer("");
        while (iterator.hasNext()) {
            List<MyCartBean.GoodsInfo> list=iterator.next().getGoods();
            for (MyCartBean.GoodsInfo goods : list) {
                if (goods.isCheck()) {
                    cartIdString.append(goods.getRecId());
                    cartIdString.append(",");
                }
            }
        }

        // Same trailing-comma trim. It gives "" when no item is selected.
        return cartIdString.length() == 0 ? "" : cartIdString.substring(0, cartIdString.length() - 1);
    }

    /**
     * 获取选中的产品总数量
     */
    public int getSelectedCartNumber() {
        // Sums goods_number over selected items: selected "2" and "3" with an unselected "4" give
        // 5. A null or non-numeric count throws NumberFormatException, and a very large sum wraps
        // around as int arithmetic does.
        Iterator<MyCartBean.PromotionInfo> iterator = promotion.iterator();
        StringBuffer cartIdString = new StringBuffer("");
        int count = 0;
        while (iterator.hasNext()) {
            List<MyCartBean.GoodsInfo> list=iterator.next().getGoods();
            for (MyCartBean.GoodsInfo goods : list) {
                if (goods.isCheck()) {
                    count += Integer.parseInt(goods.getGoodsNumber());
                }
            }
        }
        return count;
    }

    /**
     * 是否有选中产品
     */
    public boolean isSelectedGoods() {
        // Tests for exactly "1", stricter than isCheck, so a value such as "2" counts in
        // getSelectedCartIdString but not here. break stops only the current group; later groups
        // are still scanned, but flag never goes back to false.
        Iterator<MyCartBean.PromotionInfo> iterator = promotion.iterator();
        boolean flag = false;
        while (iterator.hasNext()) {
            List<MyCartBean.GoodsInfo> list=iterator.next().getGoods();
            for (MyCartBean.GoodsInfo goods : list) {
                if (goods.getSelect().equals("1")) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
