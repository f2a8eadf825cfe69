/*
 * Handles the buttons of the order details service dialog. Every branch dismisses the dialog
 * first. The contact button then starts a call intent, and the receipt-confirm button triggers
 * confirmReceipt.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnodex.mall.R;

class ServiceDialogClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    ServiceDialogClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_contact:
                // 联系电话
                activity.serviceDialog.dismiss();
                // ACTION_CALL places the call directly rather than opening the dialer, and it
                // needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(""));
                activity.startActivity(intent);
                break;
            case R.id.tv_service_cancel:
                // 用户取消
                activity.serviceDialog.dismiss();
                break;
            case R.id.tv_service_order_confrim:
                // 确认收货
                activity.serviceDialog.dismiss();
                // The dialog is dismissed before confirmReceipt starts the confirmation.
                activity.confirmReceipt();
                break;
            case R.id.tv_service_order_no_cancel:
                // 取消
                activity.serviceDialog.dismiss();
                break;
        }
    }

}
