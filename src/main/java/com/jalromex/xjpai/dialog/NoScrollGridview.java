/*
 * GridView that measures at the full height of all its rows instead of scrolling, for use inside a
 * scrolling parent.
 */
package com.jalromex.xjpai.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridview extends GridView{

	public NoScrollGridview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public NoScrollGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public NoScrollGridview(Context context) {
		super(context);
	}

	//重写 onMeasure 方法，通过计算后得出的高度值给重新指定一下。
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MeasureSpec keeps its mode in the top two bits, so this is the largest size it can
		// carry.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
