/*
 * Binds RenRenModel items to rows showing the picture, unicomPrice followed by 档, and the
 * specification text.
 */
package com.jalromex.xjpai.adapter.party

import android.support.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.RenRenModel
import com.hyphenate.easeui.utils.ImageLoadUtil

/**
 *人人购
 */
class RenRenAdapter(@LayoutRes layoutResId: Int, data: MutableList<RenRenModel>) : BaseQuickAdapter<RenRenModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: RenRenModel?) {
        ImageLoadUtil.displayImage(mContext, item!!.picture, helper!!.getView(R.id.itemRenRen_img))
        // Literal backslash-n pairs in specification become real line breaks, so text stored with
        // escaped newlines wraps inside the row.
        helper.setText(R.id.itemRenRen_price, "${item.unicomPrice}档")
                .setText(R.id.itemRenRen_desc, item.specification.replace("\\n", "\n"))


    }


}
