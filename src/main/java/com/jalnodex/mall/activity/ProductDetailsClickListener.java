/*
 * Click handler for the product details screen. Back finishes the screen, and the close button
 * dismisses the cart popup. The cart icon returns to the main screen on tab 3. Confirm adds to
 * cart once at least one size option is selected.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;

class ProductDetailsClickListener implements View.OnClickListener {
    final HPProductDetailsFragmentActivity activity;

    ProductDetailsClickListener(HPProductDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_drug_details_back:
                this.activity.finish();
                break;
            case R.id.iv_menu_cart_close:
                this.activity.cartPopup.dismiss();
                break;
            case R.id.iv_open_cart:
                Intent intent=new Intent(this.activity, MainFragmentActivity.class);
                intent.putExtra("tab", 3);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                // MainFragmentActivity in the task, so back does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                break;
            case R.id.tv_guide_details_confrim:
                boolean isSelected=false;
                // Stops at the first selected size; an empty size list leaves isSelected false and
                // shows the nothing-selected toast.
                for(int i=0;i<this.activity.productDetail.getData().getProductSize().size();i++){
                    if(this.activity.productDetail.getData().getProductSize().get(i).getSelected()){
                        isSelected=true;
                        break;
                    }
                }
                if(!isSelected){
                    Toast.makeText(this.activity.context, "你还没有选中任何商品", Toast.LENGTH_SHORT).show();
                }
                else{
                    this.activity.applySelection();
                    this.activity.addToCart();
                }
                break;
        }
    }
}
