/*
 * Shows one order, identified by the intent extra order_id, and lets the user act on it. The
 * detail, cancel, delete and confirm actions all go through send, which posts the uid and order id
 * with a per-action response listener and the shared error listener. updateViews redraws
 * everything from orderDetail and picks the buttons by status value. buyAgain, pay and updateViews
 * read orderDetail, so they need a loaded order. The goods list stays folded to FOLD_COUNT items
 * until showAll is set.
 */
package com.jalnodex.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.OrderDetailBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import org.json.JSONObject;

/**
 * 订单详情
 * status_key: 0 待付款, 1 待发货, 2 已发货, 3 已完成, 4 已取消; the buttons shown follow it.
 */
public class HPOrderDetailsActivity extends BaseActivity {

    /** 默认显示的商品数 */
    private static final int FOLD_COUNT = 2;

    /**
     * Read by updateViews, the adapter, buyAgain, pay and the service dialog; it stays null until
     * something assigns a detail reply to it.
     */
    OrderDetailBean orderDetail;
    private String orderId;

    View moreButton;
    /**
     * While false, the adapter lists at most FOLD_COUNT goods and the more button shows if there
     * are more.
     */
    boolean showAll = false;
    GoodsAdapter adapter;
    Dialog serviceDialog;

    private TextView orderSnText;
    private TextView stateText;
    private TextView timeText;
    private TextView payNameText;
    private TextView goodsAmountText;
    private TextView shippingFeeText;
    private TextView discountText;
    private TextView orderAmountText;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView addressText;
    private View cancelButton;
    private View payButton;
    private View serviceButton;
    private View logisticsButton;
    private View confirmButton;
    private View commentButton;
    private View deleteButton;
    private View buyAgainButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_order_details);
        orderId = getIntent().getStringExtra("order_id");
        initViews();
        // Loads the detail right away; the views stay empty until the reply is applied.
        refreshData();
    }

    private void initViews() {
        findViewById(R.id.ll_order_details_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_order_details_service).setOnClickListener(clickListener);
        findViewById(R.id.tv_order_details_refresh).setOnClickListener(new OrderRefreshClickListener(this));
        moreButton = findViewById(R.id.btn_show_more);
        moreButton.setOnClickListener(clickListener);

        orderSnText = (TextView) findViewById(R.id.tv_order_details_sn);
        stateText = (TextView) findViewById(R.id.tv_order_details_state);
        timeText = (TextView) findViewById(R.id.tv_order_details_time);
        payNameText = (TextView) findViewById(R.id.tv_order_details_payname);
        goodsAmountText = (TextView) findViewById(R.id.tv_order_details_goods_amount);
        shippingFeeText = (TextView) findViewById(R.id.tv_order_details_shipping_fee);
        discountText = (TextView) findViewById(R.id.tv_order_details_discount);
        orderAmountText = (TextView) findViewById(R.id.tv_order_details_amount);
        consigneeText = (TextView) findViewById(R.id.tv_order_details_consignee);
        mobileText = (TextView) findViewById(R.id.tv_order_details_mobile);
        addressText = (TextView) findViewById(R.id.tv_order_details_address);

        ListView goodsList = (ListView) findViewById(R.id.lv_order_details_goods);
        adapter = new GoodsAdapter();
        goodsList.setAdapter(adapter);
        goodsList.setOnItemClickListener(new OrderProductItemClickListener(this));

        cancelButton = findViewById(R.id.btn_order_cancel);
        cancelButton.setOnClickListener(new OrderCancelClickListener(this));
        payButton = findViewById(R.id.btn_order_pay);
        payButton.setOnClickListener(new OrderPayClickListener(this));
        serviceButton = findViewById(R.id.btn_order_service);
        serviceButton.setOnClickListener(new OrderServiceClickListener(this));
        logisticsButton = findViewById(R.id.btn_order_logistics);
        logisticsButton.setOnClickListener(new LogisticsClickListener(this));
        confirmButton = findViewById(R.id.btn_order_confirm);
        confirmButton.setOnClickListener(new OrderConfirmReceiptClickListener(this));
        commentButton = findViewById(R.id.btn_order_comment);
        commentButton.setOnClickListener(new OrderCommentClickListener(this));
        deleteButton = findViewById(R.id.btn_order_delete);
        deleteButton.setOnClickListener(new OrderDeleteClickListener(this));
        buyAgainButton = findViewById(R.id.btn_order_buy_again);
        buyAgainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buyAgain();
            }
        });
    }

    /** 重新加载订单详情 */
    void refresh() {
        // Same as refreshData, which also opens the progress dialog.
        refreshData();
    }

    void refreshData() {
        showProgressDialog();
        send("haipin.order.detail", new OrderDetailResponseListener(this));
    }

    void cancelOrder() {
        // Cancel and confirm are sent without a progress dialog, unlike detail, delete and buy
        // again.
        send("haipin.order.cancel", new CancelOrderResponseListener(this));
    }

    void deleteOrder() {
        showProgressDialog();
        send("haipin.order.delete", new DeleteOrderResponseListener(this));
    }

    void confirmReceipt() {
        send("haipin.order.confirm", new ConfirmReceiptResponseListener(this));
    }

    /** 再次购买: 订单中的商品全部加入购物车 */
    void buyAgain() {
        showProgressDialog();
        ApiParams ap = new ApiParams("http://api.shop.example/index.php", "haipin.cart.add");
        ap.addParam("uid", PreferenceHelper.getUserField("uid"));
        // The all-goods id and number strings come from the bean, so the whole order goes into the
        // cart in a single request.
        ap.addParam("goods_id", orderDetail.getAllGoodsIdString());
        ap.addParam("goods_number", orderDetail.getAllGoodsNumberString());
        // Has its own response listener and queue tag but shares errorListener with the order
        // actions.
        JsonRequest req = new JsonRequest(ap.getUrl(), new AddToCartResponseListener(this), errorListener,
                ap.buildSignedParams(), ap.getTimeoutMs());
        HPApplication.getInstance().addToQueueWithTag(req, "haipin.cart.add");
    }

    /** 支付宝付款; 付款结果以服务器的订单状态为准 */
    void pay() {
        // The order number fills both trade number and subject, and the amount is added last, each
        // in double quotes; order number A1 with amount 10.00 gives
        // out_trade_no="A1"&subject="A1"&total_fee="10.00".
        final OrderDetailBean.OrderInfo info = orderDetail.getData().getShopCartInfo();
        final String orderInfo = "out_trade_no=\"" + info.getOrderSN() + "\"&subject=\"" + info.getOrderSN()
                + "\"&total_fee=\"" + info.getOrderAmount() + "\"";
        // The payment call runs on a new thread so the main thread stays free, and its result
        // comes back through runOnUiThread because both outcomes touch the UI.
        new Thread() {
            public void run() {
                final String result = com.alipay.sdk.j.PayEntry.pay(HPOrderDetailsActivity.this, orderInfo);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Only a result containing that exact status text triggers a reload; null
                        // or any other result shows the not-completed toast, and the order state
                        // shown is whatever the reload returns.
                        if (result != null && result.contains("resultStatus={9000}")) {
                            refreshData();
                        } else {
                            Toast.makeText(context, "支付未完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    void callService(Context context) {
        showServiceDialog(context);
    }

    /** 客服对话框; 已发货的订单可在此确认收货 */
    void showServiceDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_service, null);
        View.OnClickListener listener = new ServiceDialogClickListener(this);
        view.findViewById(R.id.tv_service_contact).setOnClickListener(listener);
        view.findViewById(R.id.tv_service_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_service_order_confrim).setOnClickListener(listener);
        view.findViewById(R.id.tv_service_order_no_cancel).setOnClickListener(listener);
        // The confirm-receipt row shows only for status 2; with no order loaded it stays hidden.
        boolean shipped = orderDetail != null && orderDetail.getData().getShopCartInfo().getStatusVal() == 2;
        view.findViewById(R.id.ll_service_order).setVisibility(shipped ? View.VISIBLE : View.GONE);
        // A new dialog is built on each call, and serviceDialog keeps the most recent one for code
        // outside this method.
        serviceDialog = new Dialog(context);
        serviceDialog.setContentView(view);
        serviceDialog.show();
    }

    /**
     * Every order action has this shape: uid from stored preferences, this screen's orderId, the
     * shared errorListener, and a queue tag equal to the service name.
     */
    private void send(String service, Response.Listener<JSONObject> listener) {
        ApiParams ap = new ApiParams("http://api.shop.example/index.php", service);
        ap.addParam("uid", PreferenceHelper.getUserField("uid"));
        ap.addParam("order_id", orderId);
        JsonRequest req = new JsonRequest(ap.getUrl(), listener, errorListener, ap.buildSignedParams(), ap.getTimeoutMs());
        HPApplication.getInstance().addToQueueWithTag(req, service);
    }

    void updateViews() {
        // Requires orderDetail and its data to be set; if the address is null, the contact fields
        // keep whatever text they had before.
        OrderDetailBean.OrderInfo info = orderDetail.getData().getShopCartInfo();
        String rmb = getResources().getString(R.string.shopping_mall_rmb);
        orderSnText.setText(info.getOrderSN());
        stateText.setText(info.getStatus());
        timeText.setText(info.getCreateTime());
        payNameText.setText(info.getPayName());
        // Amounts are the currency string followed directly by the raw value, with no space
        // between them, e.g. the rmb string and 99.00.
        goodsAmountText.setText(rmb + info.getGoodsAmount());
        shippingFeeText.setText(rmb + info.getShippingFee());
        discountText.setText(rmb + info.getDiscount());
        orderAmountText.setText(rmb + info.getOrderAmount());
        OrderDetailBean.AddressInfo address = orderDetail.getData().getAddress();
        if (address != null) {
            consigneeText.setText(address.getConsignee());
            mobileText.setText(address.getMobile());
            addressText.setText(address.getAddress() + " " + address.getRoad());
        }

        int status = info.getStatusVal();
        // Buttons by status: 0 shows cancel and pay; 1 shows service; 2 shows logistics and
        // confirm; 3 shows logistics, comment, delete and buy again; 4 shows delete and buy again.
        // Any other value hides them all.
        cancelButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        payButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        serviceButton.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        logisticsButton.setVisibility(status == 2 || status == 3 ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        commentButton.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
        buyAgainButton.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);

        // With 5 goods and showAll false, the more button shows and the adapter reports 2 rows;
        // once showAll is true the button hides and all 5 are listed.
        int count = orderDetail.getData().getGoods() == null ? 0 : orderDetail.getData().getGoods().size();
        moreButton.setVisibility(!showAll && count > FOLD_COUNT ? View.VISIBLE : View.GONE);
        // Makes the list ask getCount again, which is where the folding takes effect.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads orderDetail and showAll from the activity on every call instead of keeping a copy, so
     * changes show up after notifyDataSetChanged.
     */
    class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports no rows before an order is loaded or when the order has no goods list.
            if (orderDetail == null || orderDetail.getData().getGoods() == null) {
                return 0;
            }
            int count = orderDetail.getData().getGoods().size();
            return showAll ? count : Math.min(count, FOLD_COUNT);
        }

        @Override
        public Object getItem(int position) {
            return orderDetail.getData().getGoods().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the rows have no stable ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is; every text field is set again below, so no
                // text from another item remains.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_hp_order_goods, parent, false);
            }
            OrderDetailBean.OrderProductInfo info = (OrderDetailBean.OrderProductInfo) getItem(position);
            displayImage(info.getGoodsImage(), (ImageView) convertView.findViewById(R.id.iv_order_goods_image));
            ((TextView) convertView.findViewById(R.id.tv_order_goods_name)).setText(info.getGoodsName());
            ((TextView) convertView.findViewById(R.id.tv_order_goods_size)).setText(info.getProductSize());
            ((TextView) convertView.findViewById(R.id.tv_order_goods_price)).setText(
                    getResources().getString(R.string.shopping_mall_rmb) + info.getPrice());
            ((TextView) convertView.findViewById(R.id.tv_order_goods_number)).setText("x" + info.getGoodsNumber());
            return convertView;
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these listeners
     * exist by the time initViews and send use them.
     */
    private View.OnClickListener clickListener = new OrderDetailsClickListener(this);
    private Response.ErrorListener errorListener = new OrderDetailsErrorListener(this);
}
