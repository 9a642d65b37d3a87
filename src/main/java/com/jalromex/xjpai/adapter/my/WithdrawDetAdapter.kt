/*
 * Binds a withdrawal record row with the creation time formatted as a string, the remaining
 * balance and the withdrawn amount.
 */
package com.jalromex.xjpai.adapter.my

import android.support.annotation.LayoutRes

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.WithdrawDetDto

class WithdrawDetAdapter(@LayoutRes layoutResId: Int, data: MutableList<WithdrawDetDto>) : BaseQuickAdapter<WithdrawDetDto, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: WithdrawDetDto?) {
        // createTime is passed to TimeUtils.millis2String as epoch milliseconds and formatted with
        // that method's default pattern.
        helper!!.setText(R.id.withdrawDet_time,TimeUtils.millis2String(item!!.createTime))
                .setText(R.id.withdrawDet_surplus,"余额："+item.money)
                .setText(R.id.withdrawDet_money,"-"+item.caseMoney)

    }
}
