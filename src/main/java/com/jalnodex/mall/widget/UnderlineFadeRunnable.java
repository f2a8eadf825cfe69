/*
 * Fades the indicator's underline by lowering its paint alpha by fadeStep every 30 ms until the
 * alpha reaches zero, redrawing after each step; nothing happens while fades is false.
 */
package com.jalnodex.mall.widget;

class UnderlineFadeRunnable implements Runnable {

    final UnderlinePageIndicator   indicator;
    
	UnderlineFadeRunnable(UnderlinePageIndicator indicator){
		this.indicator = indicator;
	}
	
    @Override
    public void run() {
        if (indicator.fades) {
            // Clamped at 0, so alpha 20 with fadeStep 30 becomes 0 and no further run is posted.
            int alpha = Math.max(indicator.paint.getAlpha() - indicator.fadeStep, 0);
            indicator.paint.setAlpha(alpha);
            indicator.invalidate();
            if (alpha > 0) {
            	indicator.postDelayed(this, 30);
            }
        }		
	}

}
