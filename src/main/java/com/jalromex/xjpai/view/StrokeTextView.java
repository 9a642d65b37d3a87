/*
 * Draws outlined text by keeping a second TextView built from the same attributes, given a 4 px
 * black stroke paint, and painting it under this view's own text. onMeasure copies this view's
 * text into the outline view whenever they differ. Measure, layout and layout params are mirrored
 * so both views lay out their text in the same box. onDraw paints the outline first and then the
 * normal fill on top.
 */
package com.jalromex.xjpai.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.R;

/**
 * 对TextView的重写，为字体添加描边
 */

@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {

    /**
     * This view is never added to a parent; it is measured, laid out and drawn only through this
     * class's overrides.
     */
    private TextView borderText = null;

    public StrokeTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public StrokeTextView(Context context){
        super(context);
        borderText = new TextView(context);
        init();
    }

    public void init(){
        TextPaint  tp =   borderText.getPaint();
        tp.setStrokeWidth(4); //描边宽度
        tp.setStyle(Paint.Style.STROKE);//描边种类
        borderText.setTextColor(getResources().getColor(R.color.color_black));//描边颜色
        // Gravity is copied once here, so a later setGravity on this view is not passed to the
        // outline.
        borderText.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = borderText.getText();
        // Comparing first avoids resetting the outline text on every measure pass.
        if(tt == null || !tt.equals(this.getText())){
            borderText.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn first so the fill covers its inner half, leaving a visible border
        // outside the glyphs.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

}
