/*
 * Draws visibleItems rows of adapter text centred on currentItem and turns vertical drags into
 * whole-row steps through setCurrentItem. setCurrentItem wraps or clamps the index and tells every
 * listener of a real change.
 */
package com.jalnodex.mall.widget.selectlocation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向显示若干项，中间一项为当前项；上下拖动换项，每换一次通知监听器
 */
public class WheelView extends View {

	private ArrayWheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;
	private float lastTouchY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		// Rows are twice the text height: 16sp at a scale of 2 is 32px text and 64px rows, so five
		// rows measure 320px.
		itemHeight = (int) (textPaint.getTextSize() * 2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	/**
	 * 换一组数据，当前项回到第一项
	 */
	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		// This reset is not reported to listeners.
		currentItem = 0;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * 设置当前项；循环时越界的序号绕回，否则取最近的一端。项改变时通知监听器
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// Java's % keeps the sign, so the second mod is needed: -1 with 5 items gives -1, then
			// 4.
			index = ((index % count) + count) % count;
		} else {
			// Clamps the index: 7 with 5 items gives 4, and -3 gives 0.
			index = Math.max(0, Math.min(count - 1, index));
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		int centerY = getHeight() / 2;
		// For five visible rows the offsets run from -2 to 2; non-cyclic wheels leave rows past
		// either end blank.
		for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
			int index = currentItem + offset;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of descent plus ascent moves the baseline so the text is vertically
			// centred on its row.
			float y = centerY + offset * itemHeight - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(adapter.getItemText(index), getWidth() / 2, y, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 拖过一项的高度换一项：向上拖到后面的项
			int rows = (int) ((lastTouchY - event.getY()) / itemHeight);
			if (rows != 0) {
				setCurrentItem(currentItem + rows);
				// Only the rows used are taken off lastTouchY: with 64px rows, a 150px drag moves
				// 2 rows and keeps 22px for the next move.
				lastTouchY -= rows * itemHeight;
			}
			break;
		}
		return true;
	}
}
