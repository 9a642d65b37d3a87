// Stand-in for EaseUI (app-modified) EaseTitleBar: back area, centred title, right text/image, written for this
// app's calls. Kotlin so that Java chains (setRightText(..) returns the bar, getRightText() is the TextView) and
// Kotlin properties (title, rightText = "..", titleView, leftImage) both resolve.
package com.hyphenate.easeui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalromex.xjpai.R

class EaseTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    val leftImage: ImageView = ImageView(context)
    private val rightImage: ImageView = ImageView(context)
    val titleView: TextView = TextView(context)
    private val rightTextView: TextView = TextView(context)
    private val leftLayout = LinearLayout(context)
    private val rightLayout = LinearLayout(context)

    init {
        val pad = dp(12)
        if (background == null) setBackgroundColor(Color.WHITE)
        minimumHeight = dp(48)
        leftImage.setImageResource(R.drawable.ease_title_back)
        leftLayout.gravity = Gravity.CENTER_VERTICAL
        leftLayout.setPadding(pad, 0, pad, 0)
        leftLayout.addView(leftImage)
        addView(leftLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_LEFT); addRule(CENTER_VERTICAL)
        })
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTextColor(Color.BLACK)
        titleView.setSingleLine()
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightTextView.setTextColor(Color.DKGRAY)
        rightImage.visibility = View.GONE
        rightTextView.visibility = View.GONE
        rightLayout.gravity = Gravity.CENTER_VERTICAL
        rightLayout.setPadding(pad, 0, pad, 0)
        rightLayout.addView(rightImage)
        rightLayout.addView(rightTextView)
        addView(rightLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_RIGHT); addRule(CENTER_VERTICAL)
        })
        // Only the title attribute is read here; EaseUI's bar also takes its left image, right
        // image and background from XML attributes, which this stub leaves at the back arrow,
        // hidden and white.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar)
        titleView.text = attributes.getString(R.styleable.EaseTitleBar_titleBarTitle)
        attributes.recycle()
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density + 0.5f).toInt()

    @get:JvmName("titleText") @set:JvmName("titleText")
    var title: String?
        get() = titleView.text.toString()
        set(value) { titleView.text = value }

    fun getTitle(): String = titleView.text.toString()

    fun setTitle(title: String?): EaseTitleBar { titleView.text = title; return this }

    fun setLeftImageResource(resId: Int): EaseTitleBar { leftImage.setImageResource(resId); return this }

    fun setLeftClickListener(l: OnClickListener?): EaseTitleBar { leftLayout.setOnClickListener(l); return this }

    @get:JvmName("rightTextValue") @set:JvmName("rightTextValue")
    var rightText: String?
        get() = rightTextView.text.toString()
        set(value) { setRightText(value) }

    fun getRightText(): TextView = rightTextView

    fun setRightText(text: String?): EaseTitleBar {
        rightTextView.text = text
        rightTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setRightTextColor(color: Int): EaseTitleBar { rightTextView.setTextColor(color); return this }

    fun setRightImageResource(resId: Int): EaseTitleBar {
        rightImage.setImageResource(resId)
        rightImage.visibility = View.VISIBLE
        return this
    }

    fun setRightClickListener(l: OnClickListener?): EaseTitleBar { rightLayout.setOnClickListener(l); return this }
}
