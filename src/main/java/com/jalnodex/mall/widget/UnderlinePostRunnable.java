/*
 * Starts the indicator's fade by posting its fadeRunnable, but only when fading is enabled.
 */
package com.jalnodex.mall.widget;

class UnderlinePostRunnable implements Runnable {
	
	final UnderlinePageIndicator    indicator;
	
	UnderlinePostRunnable(UnderlinePageIndicator indicator){
		this.indicator = indicator;
	}
	
    @Override
    public void run() {
        if (indicator.fades) {
        	indicator.post(indicator.fadeRunnable);
        }		
	}

}
