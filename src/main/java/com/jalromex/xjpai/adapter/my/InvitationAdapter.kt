/*
 * Renders one invited-user row by loading the avatar, setting the nickname and the price text, and
 * then styling a status button. The button's label, text color and background all depend on the
 * item's type.
 */
package com.jalromex.xjpai.adapter.my

import android.graphics.Color
import android.support.annotation.LayoutRes
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.InvitationDto
import com.hyphenate.easeui.utils.ImageLoadUtil

class InvitationAdapter(@LayoutRes layoutResId: Int, data: MutableList<InvitationDto>) : BaseQuickAdapter<InvitationDto, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: InvitationDto?) {
        // Both item and helper are force-unwrapped, so a null row throws instead of binding.
        ImageLoadUtil.displayImage(mContext,item!!.avatar,helper!!.getView(R.id.invitationCode_head))

        helper.setText(R.id.invitationCode_name,item.nickName)
                .setText(R.id.invitationCode_type,item.price)

        // Only a type of 1 shows 推荐成功 in #FF6666 with the invitation_btnbg background. Every other
        // value, such as 0, shows 已注册 in #999999 with invitation_999_btnbg.
        if (item.type == 1){
            helper.setText(R.id.invitationCode_btn,"推荐成功").getView<TextView>(R.id.invitationCode_btn).setTextColor(Color.parseColor("#FF6666"))
            helper.getView<TextView>(R.id.invitationCode_btn).setBackgroundResource(R.drawable.invitation_btnbg)
        }else{
            helper.setText(R.id.invitationCode_btn,"已注册").getView<TextView>(R.id.invitationCode_btn).setTextColor(Color.parseColor("#999999"))
            helper.getView<TextView>(R.id.invitationCode_btn).setBackgroundResource(R.drawable.invitation_999_btnbg)
        }
    }


}
