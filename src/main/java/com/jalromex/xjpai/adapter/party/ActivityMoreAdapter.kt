/*
 * Binds each BannerListDto to one list row: its image is loaded, its name, content, num and price
 * are written as labelled text, its startTime is shown as a yyyy-MM-dd date, and the row's rounded
 * layout gets a corner radius of 10.
 */
package com.jalromex.xjpai.adapter.party

import android.support.annotation.LayoutRes
import android.text.TextUtils

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.jalromex.xjpai.view.RoundRectLayout
import com.hyphenate.easeui.utils.ImageLoadUtil

import java.text.SimpleDateFormat

//活动
class ActivityMoreAdapter(@LayoutRes layoutResId: Int, data: MutableList<BannerListDto>) : BaseQuickAdapter<BannerListDto, BaseViewHolder>(layoutResId, data) {
    /**
     * startTime is read as epoch milliseconds, so a non-numeric string makes toLong throw
     * NumberFormatException. The date is formatted in the device's default time zone.
     */
    override fun convert(helper: BaseViewHolder?, item: BannerListDto?) {
        // Empty times fall back to now for display only; the item itself is left as it came.
        val start = if (TextUtils.isEmpty(item!!.startTime)) System.currentTimeMillis() else item.startTime.toLong()
        ImageLoadUtil.displayImage(mContext, item.image, helper!!.getView(R.id.itemActivityMore_img))
        helper.setText(R.id.itemActivityMore_title, item.activityName)
                .setText(R.id.itemActivityMore_dec, item.content)
                .setText(R.id.itemActivityMore_num, "报名人数：${item.num}")
                .setText(R.id.itemActivityMore_startTime, "报名截止时间：${TimeUtils.millis2String(start, SimpleDateFormat("yyyy-MM-dd"))}")
                .setText(R.id.itemActivityMore_price, "￥${item.price}")
                .getView<RoundRectLayout>(R.id.itemActivityMore_root)
                .setCornerRadius(10)
    }
}
