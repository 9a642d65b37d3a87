/*
 * Binds a registered-user wallet row with only the avatar, the nickname and the registration time
 * under a Chinese label. It sets no package, purchase or click-target fields.
 */
package com.jalromex.xjpai.adapter.my

import android.support.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.WalletDto
import com.hyphenate.easeui.utils.ImageLoadUtil

class WalletZhuCeAdapter(@LayoutRes layoutResId: Int, data: MutableList<WalletDto.hasPush>) : BaseQuickAdapter<WalletDto.hasPush, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: WalletDto.hasPush?) {
        // Force-unwrapping means a null item or holder throws instead of skipping the row.
        ImageLoadUtil.displayImage(mContext, item!!.avatar, helper!!.getView(R.id.itemWallet_head))

        helper.setText(R.id.itemWallet_name, item.nickName)
                .setText(R.id.itemWallet_time,"注册时间："+item.registeredTime)
    }
}
