/*
 * Binds ProDto rows to a single TextView and styles it by the item's isCheck flag. Checked rows
 * get blue text and a right-side activity_more drawable, while unchecked rows get grey text and no
 * drawable.
 */
package com.jalromex.xjpai.adapter

import android.graphics.Color
import android.support.annotation.LayoutRes
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.ProDto

class ProAdapter(@LayoutRes layoutResId: Int, data: MutableList<ProDto>) : BaseQuickAdapter<ProDto, BaseViewHolder>(layoutResId, data) {
    var type : Int = 1
    override fun convert(helper: BaseViewHolder?, item: ProDto?) {
        helper!!.setText(R.id.addMenu_text,item!!.proName)
        // Both branches set the color and the drawables explicitly, so a recycled holder never
        // carries the other state over.
        if (item.isCheck){
            helper.setTextColor(R.id.addMenu_text,Color.parseColor("#0058E9")).getView<TextView>(R.id.addMenu_text)
                    .setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.activity_more,0)
        }else{
            helper.setTextColor(R.id.addMenu_text,Color.parseColor("#666666")).getView<TextView>(R.id.addMenu_text).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }
    }
}
