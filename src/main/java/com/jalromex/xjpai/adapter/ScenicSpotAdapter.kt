/*
 * Fills a scenic-spot row from a ScenicSpotListDto. The cover image is handed to ImageLoadUtil,
 * and then the name, specification, price, capacity and purchase count are written in one chained
 * call.
 */
package com.jalromex.xjpai.adapter

import android.content.Context
import android.support.annotation.LayoutRes
import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.scenicspot.ScenicSpotListDto
import com.hyphenate.easeui.utils.ImageLoadUtil

class ScenicSpotAdapter(@LayoutRes layoutResId: Int, data: MutableList<ScenicSpotListDto>,private var context: Context) : BaseQuickAdapter<ScenicSpotListDto, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ScenicSpotListDto) {
        // Uses the base adapter's mContext here, not the constructor's context property.
        ImageLoadUtil.displayImage(mContext, item.cover, helper.getView(R.id.hotScenicSpot_img))

        helper.setText(R.id.hotScenicSpot_name,item.name)
                .setText(R.id.hotScenicSpot_cont,Html.fromHtml(item.specification))
                .setText(R.id.hotScenicSpot_price,"¥"+item.defaultPrice)
                .setText(R.id.hotScenicSpot_maxnum,"容纳人数:"+item.maxNum)
                .setText(R.id.hotScenicSpot_usednum,"购买数量:"+item.usedNum)
    }
}
