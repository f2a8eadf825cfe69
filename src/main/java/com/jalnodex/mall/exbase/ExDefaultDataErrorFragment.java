/*
 * Shows an empty-result or error page chosen by an ErrorType. Each type maps to its own layout
 * and, for most types, to a click handler that is given this fragment. Instances come from
 * newInstance, which stores the type; without it the type is DEFAULT. Whenever the fragment
 * starts, it asks the host through activeListener for a TOUCH_REFRESH load.
 */
package com.jalnodex.mall.exbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

public class ExDefaultDataErrorFragment extends BaseFragment {

    /**
     * 数据错误或请求出错类型
     */
    public enum ErrorType {
        DEFAULT,//默认
        CART_NONE,//购物车无商品
        COLLEC_NONE,//收藏等无数据
        MYPOST_NONE,//发帖无数据
        MYRESPONSE_NONE,//回帖无数据
        MY_PRIVATE_MSG_NONE,//我的私信无数据
        MY_ORDER_NONE,//我的订单无数据
        MY_COUPON_NONE,//我的优惠券无数据
        MY_ORDER_COUPON_NONE,//我的订单优惠券无数据
        SEARCH_RESULT_NONE,//搜索无结果
        COMMENT_NONE//我的评价无数据
    }

    /**
     * A plain field rather than a fragment argument, so an instance rebuilt by the framework
     * through the no-argument constructor falls back to DEFAULT.
     */
    private ErrorType errorType = ErrorType.DEFAULT;

    public static BaseFragment newInstance(ErrorType errorType) {
        ExDefaultDataErrorFragment p = new ExDefaultDataErrorFragment();
        p.errorType = errorType;
        return p;
    }

    @Override
    public void onStart() {
        super.onStart();
        // activeListener is null when the host does not implement RefreshListener. With
        // BaseExSwitchFragmentActivity as host, requestLoad checks connectivity and, when
        // connected, loadData switches to the loading state and queues a request.
        if( activeListener != null ) {
            activeListener.requestLoad(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        switch (errorType) {
            // DEFAULT wires two handlers: one on the whole page and one on the tv_goto_mall view.
            case DEFAULT:
                v = inflater.inflate(R.layout.fragment_err_nodata, container, false);
                v.setOnClickListener(new DataErrorRetryListener(this));
                v.findViewById(R.id.tv_goto_mall).setOnClickListener(new DataErrorHomeTabListener(this));
                break;
            case CART_NONE:
                v = inflater.inflate(R.layout.fragment_err_cart_nodata, container, false);
                v.findViewById(R.id.tv_goto_mall).setOnClickListener(new DataErrorHomeIntentListener(this));
                break;
            case COLLEC_NONE:
                v = inflater.inflate(R.layout.fragment_err_collect_nodata, container, false);
                v.setOnClickListener(new DataErrorRefreshClickListener(this));
                break;
            case MYPOST_NONE:
                // MYPOST_NONE shares the MYRESPONSE_NONE layout but gets a different click
                // listener.
                v = inflater.inflate(R.layout.fragment_err_myresponse_nodata, container, false);
                v.setOnClickListener(new DataErrorReloadClickListener(this));
                break;
            case MYRESPONSE_NONE:
                v = inflater.inflate(R.layout.fragment_err_myresponse_nodata, container, false);
                v.setOnClickListener(new DataErrorRetryClickListener(this));
                break;
            case MY_PRIVATE_MSG_NONE:
                v = inflater.inflate(R.layout.fragment_err_my_private_msg_nodata, container, false);
                v.setOnClickListener(new DataErrorRefetchClickListener(this));
                break;
            case MY_ORDER_NONE:
                v = inflater.inflate(R.layout.fragment_err_myorder_nodata, container, false);
                v.setOnClickListener(new DataErrorNoopClickListener(this));
                break;
            case MY_COUPON_NONE:
                // MY_COUPON_NONE and MY_ORDER_COUPON_NONE share one layout; only the tv_goto_mall
                // handler differs.
                v = inflater.inflate(R.layout.fragment_err_mycoupon_nodata, container, false);
                v.findViewById(R.id.tv_goto_mall).setOnClickListener(new DataErrorHomeNavListener(this));
                break;
            case MY_ORDER_COUPON_NONE:
                v = inflater.inflate(R.layout.fragment_err_mycoupon_nodata, container, false);
                v.findViewById(R.id.tv_goto_mall).setOnClickListener(new DataErrorHomeClickListener(this));
                break;
            case SEARCH_RESULT_NONE:
                v = inflater.inflate(R.layout.fragment_err_search_result_nodata, container, false);
                v.setOnClickListener(new DataErrorNoopListener(this));
                break;
            case COMMENT_NONE:
                // COMMENT_NONE inflates its page with no click handler at all.
                v = inflater.inflate(R.layout.fragment_err_comment_nodata, container, false);
                break;
        }
        // Every enum value has a case, so v is non-null here for any non-null errorType.
        return v;
    }
}
