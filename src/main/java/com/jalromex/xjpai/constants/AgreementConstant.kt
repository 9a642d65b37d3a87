/*
 * Eleven distinct integer codes, 1 through 11, kept in a companion object so callers read them as
 * AgreementConstant.name without creating an instance.
 */
package com.jalromex.xjpai.constants

class AgreementConstant {
    companion object {

        val priAgreement = 1  //向导理赔协议
        val insurancePolicy = 2
        val insurAgreement = 3 //向导保险理赔
        val companyService = 4 //服务支持
        val usAgreement = 5 //“info”/关于我们
        val establishPartyAgreement = 6//发起党建活动协议
        val establishPartyOrder = 7 //党建协议
        val resCar = 8 //租车相关
        val useGuide = 9 //“info”/使用向导
        val refund = 10 //默认退款查看
        val red = 11
    }
}
