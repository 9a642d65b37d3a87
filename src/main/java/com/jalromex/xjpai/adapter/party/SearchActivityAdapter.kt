/*
 * Binds BannerListDto items to search-result rows: image, activityName, num, price, startTime
 * shown as a yyyy-MM-dd deadline, and a location line chosen from partiesId. It uses the same
 * itemActivityMore view ids as ActivityMoreAdapter. It writes the date to an endTime view instead
 * and sets no content or corner radius.
 */
package com.jalromex.xjpai.adapter.party

import android.support.annotation.LayoutRes
import android.text.TextUtils

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.hyphenate.easeui.utils.ImageLoadUtil

import java.text.SimpleDateFormat

class SearchActivityAdapter(@LayoutRes layoutResId: Int, data: MutableList<BannerListDto>) : BaseQuickAdapter<BannerListDto, BaseViewHolder>(layoutResId, data) {
    /**
     * As in ActivityMoreAdapter, startTime must be a numeric millisecond string or toLong throws.
     */
    override fun convert(helper: BaseViewHolder?, item: BannerListDto?) {
        // Empty times fall back to now for display only; the item itself is left as it came.
        val start = if (TextUtils.isEmpty(item!!.startTime)) System.currentTimeMillis() else item.startTime.toLong()
        ImageLoadUtil.displayImage(mContext, item.image, helper!!.getView(R.id.itemActivityMore_img))
        helper.setText(R.id.itemActivityMore_title, item.activityName)
                .setText(R.id.itemActivityMore_num, "报名人数：${item.num}")
                .setText(R.id.itemActivityMore_endTime, "报名截止时间：${TimeUtils.millis2String(start, SimpleDateFormat("yyyy-MM-dd"))}")
                .setText(R.id.itemActivityMore_price, "￥${item.price}")
        // Only partiesId 0, 1 and 2 write the location text. Any other value leaves the view with
        // whatever text it already held, including text from an item previously bound to this
        // reused row.
        when (item.partiesId) {
            0 -> {
                helper.setText(R.id.itemActivityMore_add, "地点：周边")
            }
            1 -> {
                helper.setText(R.id.itemActivityMore_add, "地点：国内")
            }
            2 -> {
                helper.setText(R.id.itemActivityMore_add, "地点：国外")
            }
        }


    }
}
