/*
 * Holds the business codes that name each backend operation. A caller passes one of these strings
 * with a parameter map to JsonCreatUtils.jsonParamMap and sends the result through an Http-created
 * API, as CarEvaluateDialog does with commentOrder. Each field is a public static String and only
 * sendCaptcha is final, so any other one could be reassigned at run time and change every later
 * request that reads it. The string value, not the field name, is what gets passed, and several
 * fields such as getActivity or getbannerList hold a value different from their name.
 */
package com.jalromex.xjpai.constants;

/**
 * 业务代码
 */
public class BusicodeContants {

    /**
     * 登陆
     */
    public static String login = "login";

    /**
     * 登出
     */
    public static String logout = "logout";

    /**
     * 获取系统电话
     */
    public static String getSysTel = "getSysTel";

    /**
     * 获取环信基本信息
     */
    public static String getInfoByHuanAcc = "getInfoByHuanAcc";

    /**
     * 获取系统消息
     */
    public static String getSysMes = "getSysMes";

    /**
     * 检验验证码
     */
    public static String checkCaptcha = "checkCaptcha";

    /**
     * 发送验证码
     */
    public static final String sendCaptcha = "sendCaptcha";

    /**
     * 获取版本号
     */
    public static String getVersion = "getVersion";

    /**
     * 找回密码
     */
    public static String forgetPassword = "forgetPassword";

    /**
     * 注册
     */
    public static String register = "register";

    /**
     * 字典项标签列表
     */
    public static String labelList = "labelList";

    /**
     * 添加微信
     */
    public static String addWeixin = "addWeixin";

    /**
     * 获取用户信息
     */
    public static String getUserInfo = "getUserInfo";

    /**
     * 修改头像等个人信息
     */
    public static String updateUserInfo = "updateUserInfo";

    /**
     * A separate code from selectByUserIdAndQuanTypeAndPackageId below; the two strings are never
     * interchangeable.
     */
    public static String selectByUserIdAndType = "selectByUserIdAndType";

    /**
     * 根据当前用户ID和ID和券类型查询套餐券优惠劵列表
     */
    public static String selectByUserIdAndQuanTypeAndPackageId = "selectByUserIdAndQuanTypeAndPackageId";

    /**
     * 获取OSS签名
     */
    public static String getOssSignature = "getOssSignature";

    /**
     * 活动详情
     */
    public static String partyDetail = "partyDetail";

    /**
     * 绑定微信账号
     */
    public static String bindingWeixin = "bindingWeixin";

    /**
     * 获取活动列表
     */
    public static String getActivity = "getActivityList";

    /**
     * 首页线路套餐分页列表
     */
    public static String packageList = "packageList";

    /**
     * Code string identical to its field name; it has no doc comment of its own.
     */
    public static String partyPriceList = "partyPriceList";

    /**
     * 获取协议详情
     */
    public static String getAgreementUrl = "getAgreementUrl";

    /**
     * 套餐类型接口
     */
    public static String getLabelList = "getLabelList";

    /**
     * 获得套餐跳转url
     */
    public static String getPackageUrl = "getPackageUrl";

    /**
     * 将运营人员关联到主活动
     */
    public static String operatroApply = "operatroApply";

    /**
     * 获取收藏列表
     */
    public static String collectList = "collectList";

    /**
     * 收藏套餐
     */
    public static String collectPackage = "collectPackage";

    /**
     * 取消收藏套餐
     */
    public static String cancelCollectPackage = "cancelCollectPackage";

    /**
     * 下单
     */
    public static String packageOrderCreate = "packageOrderCreate";

    /**
     * 支付宝支付
     */
    public static String aliPayOrderParam = "aliPayOrderParam";

    /**
     * 微信支付
     */
    public static String weixinPayOrderParam = "weixinPayOrderParam";

    /**
     * 获取套餐详情
     */
    public static String packageDetail = "packageDetail";

    /**
     * 获取订单详情
     */
    public static String packageOrderDetail = "packageOrderDetail";

    /**
     * 允许退款
     */
    public static String packageOrderRefund = "packageOrderRefund";


    /**
     * Distinct from returnLikeSite1 further down; each selects its own code.
     */
    public static String returnLikeSite = "returnLikeSite";

    /**
     * 获取评论列表
     */
    public static String commentList = "commentList";

    /**
     * 最近推荐
     */
    public static String myRecommended = "myRecommended";

    /**
     * Distinct from partyBannerList1, from partyTagBannerList and from getPartyActivityList, whose
     * value is a different banner code.
     */
    public static String partyBannerList = "partyBannerList";

    /**
     * 获取活动标签列表
     */
    public static String getPartyLabelList = "partyLabelList";

    /**
     * 获取banner列表
     */
    public static String getPartyActivityList = "commonBnnaerList";

    /**
     * 根据分账类型获取订单
     */
    public static String getPartyOrderList = "getPartyOrderList";

    /**
     * Separate from getPackageUrl above; the trailing 1 makes it a different string, so the two
     * select different codes.
     */
    public static String getPackageUrl1 = "getPackageUrl1";

    /**
     * 获取订单数量
     */
    public static String getPartyOrderCount = "getPartyOrderCount";

    /**
     * 根据主订单编号获取子订单
     */
    public static String getSubOrderByMainSubOrderNo = "getSubOrderByMainSubOrderNo";

    /**
     * Paired with returnLikeSite; only the suffix differs, so a caller must pick the exact one.
     */
    public static String returnLikeSite1 = "returnLikeSite1";

    /**
     * 拒绝
     */
    public static String sendRefuse = "sendRefuse";

    /**
     * 审核
     */
    public static String sendApply = "sendApply";

    /**
     * 判断用户是否加入此活动分为参与者和运营人员
     */
    public static String getUserInfoByParam = "getUserInfoByParam";

    /**
     * 退出主活动
     */
    public static String exitParty = "exitParty";


    /**
     * Code string identical to its field name; not the same as partyUserList.
     */
    public static String partyNumList = "partyNumList";

    /**
     * 查看当前创建群主活动是否存在
     */
    public static String getPartyByUserId = "getPartyByUserId";


    /**
     * Not the same code as getviewspotPage, whose value is viewspotPage.
     */
    public static String getViewSpotPackage = "getViewSpotPackage";

    /**
     * 景点订单评论
     */
    public static String viewSpotOrderComment = "viewSpotOrderComment";

    /**
     * 旅行社导游
     */
    public static String guidePage = "guidePage";

    /**
     * 公交座位列表
     */
    public static String seatList = "seatList";

    /**
     * Code string identical to its field name; distinct from partyNumList.
     */
    public static String partyUserList = "partyUserList";

    /**
     * 新建活动
     */
    public static String createParty = "createParty";

    /**
     * 编辑活动
     */
    public static String editParty = "editParty";

    /**
     * A third banner code, separate from both partyBannerList variants.
     */
    public static String partyTagBannerList = "partyTagBannerList";

    //////////////////////////////////////////////////////////////////导游下单操作

    /**
     *判断用户身份
     */
    public static String getUserIsInParty = "getUserIsInParty";


    /**
     * 根据ID获取导游活动详情
     */
    public static String partyGuideOrderDetail = "partyGuideOrderDetail";


    /**
     * Distinct from userPartyGuideOrderCreate just below, which has its own code.
     */
    public static String partyGuideOrderCreate = "partyGuideOrderCreate";

    /**
     * 购买导游下单
     */
    public static String userPartyGuideOrderCreate = "userPartyGuideOrderCreate";

    /**
     * Separate from partyGuideOrderDetail above; the party prefix makes them different codes.
     */
    public static String guideOrderDetail = "guideOrderDetail";

    /**
     * 购买记录
     */
    public static String payGuideOrderList = "payGuideOrderList";

    /**
     * 订单列表
     */
    public static String guideOrderList = "guideOrderList";

    /**
     * 订单退款
     */
    public static String guideOrderRefund = "guideOrderRefund";

    //////////////////////////////////////////////////////////////////团体公交操作

    /**
     * 根据ID获取旅行公交讯息
     */
    public static String partyBusOrderDetail = "partyBusOrderDetail";


    /**
     * 购买公交下单
     */
    public static String userPartyBusOrderCreate = "userPartyBusOrderCreate";


    /**
     * Separate from payBusOrderList below; the pay prefix makes them different codes.
     */
    public static String busOrderList = "busOrderList";


    /**
     * 购买订单列表
     */
    public static String payBusOrderList = "payBusOrderList";


    /**
     * 根据ID查询订单信息
     */
    public static String busOrderDetail = "busOrderDetail";


    /**
     * 公交下单
     */
    public static String busOrderCreate = "busOrderCreate";

    /**
     * 公交下单
     */
    public static String partyBusOrderCreate = "partyBusOrderCreate";

    /**
     * 旅行社允许退定金
     */
    public static String busOrderDeposit = "busOrderDeposit";

    /**
     * 旅行社允许退款
     */
    public static String busOrderRefund = "busOrderRefund";

    ///////////////////////////////////////红包记录

    /**
     * 申请提现
     */
    public static String withdrawalDateil = "withdrawalDateil";


    /**
     * 收入明细
     */
    public static String withdrawalRecord = "withdrawalRecord";


    /**
     * Separate from userPartyPackageOrderCreate1 further down.
     */
    public static String userPartyPackageOrderCreate = "userPartyPackageOrderCreate";


    /**
     * Used by CarEvaluateDialog.commentOrder with the keys orderNo, content, star, type and an
     * optional comma-joined tags string.
     */
    public static String commentOrder = "commentOrder";

    /**
     * 应用申请入群
     */
    public static String applyGroupInvite = "applyGroupInvite";

    /**
     * 删除群
     */
    public static String deleteChatGroup = "deleteChatGroup";


    /**
     * Code string identical to its field name.
     */
    public static String isFactions = "isFactions";


    /**
     * Callers must use this exact field name, and the value repeats it character for character.
     */
    public static String getParytPackageInfoById = "getParytPackageInfoById";

    /**
     * 获取推荐景点
     */
    public static String recommendViewSpotList = "recommendViewSpotList";

    /**
     * 根据景点ID查找景点详细信息
     */
    public static String getviewspotDetail = "viewspotDetail";

    /**
     * 获取轮播图
     */
    public static String getbannerList = "bannerList";

    /**
     * 根据景点ID查找所有套餐
     */
    public static String getviewspotPage = "viewspotPage";

    /**
     * 获取通知
     */
    public static String noticeList = "noticeList";

    /**
     * 公共套餐
     */
    public static String recommendPackageList = "recommendPackageList";


    /**
     * 线路套餐推荐活动
     */
    public static String recomendPartyList = "recomendPartyList";

    /**
     * This code and partyPackageOrderCreate1 below differ only by the suffix and select different
     * operations.
     */
    public static String partyPackageOrderCreate = "partyPackageOrderCreate";

    public static String partyPackageOrderCreate1 = "partyPackageOrderCreate1";

    /**
     * Pairs with partyPackageOrderDetail1 in the same way as the two order-create codes above.
     */
    public static String partyPackageOrderDetail = "partyPackageOrderDetail";

    public static String partyPackageOrderDetail1 = "partyPackageOrderDetail1";

    /**
     * 购买线路套餐
     */
    public static String userPartyPackageOrderCreate1 = "userPartyPackageOrderCreate1";

    /**
     * 线路套餐记录
     */
    public static String payPackageOrderList = "payPackageOrderList";

    /**
     * 删除主活动通知
     */
    public static String delPartyNotice = "delPartyNotice";

    /**
     * 主活动发通知
     */
    public static String createPartyNotice = "createPartyNotice";

    /**
     * 编辑主活动通知
     */
    public static String editPartyNotice = "editPartyNotice";

    /**
     * Separate from payPackageOrderList and searchPackageOrderList, which are codes of their own.
     */
    public static String packageOrderList = "packageOrderList";

    /**
     * Different from packageOrderDetail; the 1 suffix gives it its own code.
     */
    public static String packageOrderDetail1 = "packageOrderDetail1";

    /**
     * Different from packageOrderCreate; the 1 suffix gives it its own code.
     */
    public static String packageOrderCreate1 = "packageOrderCreate1";

    /**
     * Separate from recommendViewSpotList, whose value is a different string.
     */
    public static String recommendedViewSpot = "recommendedViewSpot";

    /**
     * Separate from partyBannerList, which has no suffix.
     */
    public static String partyBannerList1 = "partyBannerList1";

    public static String searchPackageOrderList = "searchPackageOrderList";

    /**
     * 修改手机号
     */
    public static String updatePhone = "updatePhone";

    /**
     * 判断是否绑定手机
     */
    public static String thirdIsBindPhone = "thirdIsBindPhone";

    /**
     * 判断是否有极光注册ID
     */
    public static String hasPush = "hasPush";


    /**
     * 第三方登陆
     */
    public static String thirdLogin = "thirdLogin";

    /**
     *查询个人标签推荐规则
     */
    public static String getLabel = "getLabel";

    /**
     * Code string identical to its field name.
     */
    public static String actionOrderCreate = "actionOrderCreate";

    /**
     * A separate code from fetchDetail below; the two strings differ in more than spelling.
     */
    public static String fecthPackageDeatil = "fecthPackageDeatil";

    public static String fetchDetail = "fetchDetail";

    /**
     * Not the same value as getActivity, which holds getActivityList.
     */
    public static String getPartyList = "getPartyList";

    /**
     * Separate from deleteChatGroup, which has its own code.
     */
    public static String removeGroupChat = "removeGroupChat";

}
