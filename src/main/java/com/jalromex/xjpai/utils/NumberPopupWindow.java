/*
 * Sets up a full-width popup from the alert_dialog layout. Its five number views share a single
 * click listener supplied by the caller. The window is focusable and touchable, uses the
 * PopupAnimation style and has a transparent background. A touch listener on the content view
 * dismisses the window when a release lands above the pop_layout view. The constructor only
 * configures the window; showing it is left to the caller.
 */
package com.jalromex.xjpai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalromex.xjpai.R;

public class NumberPopupWindow extends PopupWindow {

    //声明控件
    private TextView number_1;
    private TextView number_2;
    private TextView number_3;
    private TextView number_4;
    private TextView number_5;
    //管理窗口加载的View视图
    private View mMenuView;

    public NumberPopupWindow(Activity context, View.OnClickListener onClickListener){
        //初始化数据
        super(context);
        //赋值
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //管理窗口的视图
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);

        //查找控件
        number_1 = (TextView) mMenuView.findViewById(R.id.number_1);
        number_2 = (TextView) mMenuView.findViewById(R.id.number_2);
        number_3 = (TextView) mMenuView.findViewById(R.id.number_3);
        number_4 = (TextView) mMenuView.findViewById(R.id.number_4);
        number_5 = (TextView) mMenuView.findViewById(R.id.number_5);
        //给控件添加事件
        number_1.setOnClickListener(onClickListener);
        number_2.setOnClickListener(onClickListener);
        number_3.setOnClickListener(onClickListener);
        number_4.setOnClickListener(onClickListener);
        number_5.setOnClickListener(onClickListener);

        //设置弹出窗口的View
        this.setContentView(mMenuView);
        //设置弹出窗口的宽度
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗口的高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口可点击
        this.setFocusable(true);
        this.setTouchable(true);
        //设置弹出窗口动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        //响应弹出窗口的触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //声明控件变量接收控件
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                //如果触摸位置在控件区域外为消失
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes the touch so that the matching ACTION_UP reaches this
                // listener. Touches on the clickable number views are handled by those views
                // instead.
                return true;
            }
        });
    }


}
