/*
 * Binds each MenuDto row in a BaseQuickAdapter list by writing the name into one TextView and then
 * either setting or clearing that same view's left drawable.
 */
package com.jalromex.xjpai.adapter

import android.support.annotation.LayoutRes
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.MenuDto

class MenuAdapter(@LayoutRes layoutResId: Int, data: MutableList<MenuDto>) : BaseQuickAdapter<MenuDto, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: MenuDto?) {
        helper!!.setText(R.id.addMenu_text,item!!.name)
        // A negative imgId means the row has no icon. The else branch clears the drawable so a
        // recycled row cannot keep the icon from an earlier item.
        if (item.imgId >= 0){
            helper.getView<TextView>(R.id.addMenu_text).setCompoundDrawablesWithIntrinsicBounds(item.imgId,0,0,0)
        }else{
            helper.getView<TextView>(R.id.addMenu_text).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }
    }
}
