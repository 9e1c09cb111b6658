/*
 * Builds absolute endpoint URLs for the app's server calls by concatenating BASE_URL with a fixed
 * path. Every member is a public static final String whose value is a compile-time constant. javac
 * therefore copies the resolved text into each class that reads one of these fields, so an edit to
 * BASE_URL or to a path only reaches those classes once they are recompiled. Some paths end in a
 * slash and others carry a fixed final segment, and the two forms cannot be swapped for each
 * other.
 */
package com.selvinix.witowitproject.util;

/**
 * Only static constants are declared here and no constructor is written, so the compiler supplies
 * a public no-argument one; an instance would carry no state of its own.
 */
public class ApiConstants {

    //正式服
    public static final String BASE_URL = "https://edu-platform.example/hrjy-api";

    /**
     * 登录和注册相关操作
     */
    /*去登录*/
    public static final String LOGIN = BASE_URL + "/account/login";
    /**
     * Differs from LOGIN only in its final path segment under the shared account prefix, so each
     * of the two login routes can be changed on its own.
     */
    public static final String CODE_LOGIN = BASE_URL + "/account/loginByCode";
    /*绑定手机号*/
    public static final String BIND_PHONE = BASE_URL + "/account/bindMobile";
    //手机号登录（注册）
    public static final String PHONE_LOGIN = BASE_URL + "/account/phoneLogin";
    //合作人申请
    public static final String PARTNER_APPLY = BASE_URL + "/partner/apply";
    /*判读手机号是否是已注册用户*/
    public static final String GET_PHONE_ACCOUNT_STATUS = BASE_URL + "/account/phoneIsTrue";
    /*程序启动的时候获取启动页*/
    public static final String GET_SPLASH = BASE_URL + "/index/screen";
    /*第三方授权登录*/
    public static final String THIRD_LOGIN = BASE_URL + "/account/thirdLogin";
    //退出登录
    public static final String LOG_OUT = BASE_URL + "/account/logout";
    /*刷新token*/
    @Deprecated
    public static final String REFRESH_TOKEN = BASE_URL + "/account/refreshToken";
    /*更新用户信息*/
    public static final String REFRESH_USER = BASE_URL + "/account/refreshUser";
    /*发送短信验证码*/
    public static final String SEND_CODE = BASE_URL + "/account/sendMessage";
    /*保存推送的ID*/
    public static final String SAVE_PUSH_CLIENT = BASE_URL + "/account/savePushClient";
    /*移除推送ID*/
    public static final String REMOVE_PUSH_CLIENT = BASE_URL + "/account/removePushClient";
    //按类型获取个人中心数量
    public static final String GET_NUM_IN_MINE = BASE_URL + "/index/getNumberByType/";
    /**
     * Adds one segment to the GET_NOTICE path just below, so a change to the notice prefix on the
     * server means editing both strings.
     */
    public static final String CHECK_NOTICE = BASE_URL + "/message/notice/check";
    //公告
    public static final String GET_NOTICE = BASE_URL + "/message/notice";
    //须知
    public static final String GET_XUZHI = BASE_URL + "/skillsNew/notice";
    //检查版本号
    public static final String CHECK_VERSION = BASE_URL + "/index/androidVersion";
    //历史消息列表
    public static final String GET_MESSAGE_LIST = BASE_URL + "/message/messageList/";
    //清除消息
    public static final String DELE_MESSAGE = BASE_URL + "/message/messageClear/";
    //政策声明
    public static final String GET_POLICY_STATEMENT = BASE_URL + "/index/getPolicyStatement";
    /**
     * 个人信息
     */
    public static final String UPDATE_INFO = BASE_URL + "/account/updateAccountInfo";
    /**
     * This and the next two constants all start with the learner prefix, and only the last of them
     * ends in a slash.
     */
    public static final String GET_LEARNER = BASE_URL + "/learner/getLearnerInfo";
    public static final String ADD_LEARNER = BASE_URL + "/learner/addLearner";
    /**
     * Stops at the bare learner prefix plus a trailing slash, so any text concatenated onto it
     * becomes the next path segment; used as is, it names only the prefix.
     */
    public static final String DELE_LEARNER = BASE_URL + "/learner/";
    /*修改密码*/
    public static final String CHANGE_PWD = BASE_URL + "/account/updatePwd";
    /**
     * Shares the index prefix with GET_COUPON further down but ends in a different segment, so the
     * two are separate URLs.
     */
    public static final String OPTAIN_COUPON = BASE_URL + "/index/obtainCoupon";
    /**
     * Like GET_MESSAGE_LIST and DELE_MESSAGE above, this ends in a slash, so appended text lands
     * as a further segment.
     */
    public static final String MESSAGE_COUNT = BASE_URL + "/message/messageCount/";
    /**
     * Has no trailing slash, which keeps it distinct from MESSAGE_COUNT even though both sit under
     * the message prefix.
     */
    public static final String GET_MSG_NEW = BASE_URL + "/message/message";
    /*增加分享数*/
    public static final String SEND_SHARE_NUM = BASE_URL + "/trends/addShare";

    /**
     * Under the skillsNew prefix used by the newer skill constants, not the skills prefix used by
     * the older ones.
     */
    public static final String UPDATE_SKILL_UP = BASE_URL + "/skillsNew/updateSkillsSupByUser";
    /**
     * Uses the trends prefix shared with the dynamic and circle constants further down.
     */
    public static final String GET_CIRCLE_TYPE = BASE_URL + "/trends/getCircleType";

    /**
     * 广告
     */
    public static final String GET_BANNER = BASE_URL + "/index/getScrollBanner/2";
    /**
     * Matches GET_BANNER except for the final numeric segment; that number is baked into the
     * string, so reaching the other banner path means using the other constant rather than
     * appending a value.
     */
    public static final String GET_MINE_BANNER = BASE_URL + "/index/getScrollBanner/4";
    /**
     * Unlike the two constants above, the banner path here continues with a fixed word and a
     * trailing slash, so the last segment comes from whatever is concatenated onto it.
     */
    public static final String GET_BANNER_SHARE = BASE_URL + "/index/getScrollBanner/share/";
    /**
     * 上传图片
     */
    public static final String POST_FILE = BASE_URL + "/file/uploadFiles";
    /**
     * 三种商品相关（详情，添加，修改）
     */
    public static final String ORDER_SKILL_LIST = BASE_URL + "/skills/skillsListOrderBySort";
    /**
     * Uses the older skills prefix, so it does not share a base with the skillsNew constants just
     * below.
     */
    public static final String GET_SKILL_LIST_BY_USER_AND_ACTIVE = BASE_URL + "/skills/skillsListByUserIdAndActive";
    /**
     * This constant and NEAR_CATEGORY2 differ only by the trailing digit in the final segment.
     */
    public static final String NEAR_CATEGORY = BASE_URL + "/skillsNew/skillsListOrderByDis";
    public static final String NEAR_CATEGORY2 = BASE_URL + "/skillsNew/skillsListOrderByDis2";
    /**
     * Another skillsNew path; both near-category variants above also use that prefix.
     */
    public static final String GET_SKILL_BY_TEACHER = BASE_URL + "/skillsNew/skillsByTeacher";
    /*获取商品详情*/
    public static final String GET_SKILL_DETAIL = BASE_URL + "/skills";
    /**
     * Also uses the older skills prefix, which GET_SKILL_DETAIL above ends in without a trailing
     * slash.
     */
    public static final String DELE_SKILL = BASE_URL + "/skills/deleteSkill";//删除技能
    //新版修改编辑商品接口
    @Deprecated
    public static final String EDIT_ECHO_SKILL = BASE_URL + "/skills/echo/";
    /**
     * The bare skillsNew prefix with a trailing slash, and therefore also a prefix of every other
     * skillsNew constant; only the appended text decides which resource the URL names.
     */
    public static final String EDIT_ECHO_SKILL_NEW = BASE_URL + "/skillsNew/";
    /**
     * Under the same prefix as EDIT_ECHO_SKILL_NEW but complete as written, with no trailing
     * slash.
     */
    public static final String EDIT_ECHO_SKILL_NEW_List = BASE_URL + "/skillsNew/getSkillsByIds";
    //老版本发布
    @Deprecated
    public static final String PUBLISH_GOODS = BASE_URL + "/teacherProviders/publishGoods";
    public static final String UPDATE_GOODS = BASE_URL + "/teacherProviders/updateGoods";
    //发布
    public static final String PUBLISH_GOODS_NEW = BASE_URL + "/skillsNew/publishSkills";
    /**
     * Another complete skillsNew path with no trailing slash.
     */
    public static final String GET_COMPARE_DATA = BASE_URL + "/skillsNew/compareSkillsList";
    /**
     * 订单相关操作
     */
    //新版提交订单
    public static final String SUBMIT_ORDER = BASE_URL + "/order/submitOrder";
    /**
     * Uses the orderV2 prefix, while SUBMIT_ORDER just above uses the plain order prefix.
     */
    public static final String CHECK_ORDER = BASE_URL + "/orderV2/checkOrder";
    /**
     * The bare order prefix with a trailing slash; CANCEL_ORDER further down extends the same
     * prefix and also ends in a slash.
     */
    public static final String DELE_ORDER = BASE_URL + "/order/";
    //微信
    public static final String GET_WEXIN_CLIENT = BASE_URL + "/weChatPay/appBeforePay";
    //支付宝
    public static final String GET_ALIPAY_CLIENT = BASE_URL + "/aliPay/goAlipayForClient";
    /*获取用户评论列表*/
    public static final String GET_COMMENT_LIST = BASE_URL + "/comment/geList";
    /*添加评论*/
    public static final String ADD_COMMENT = BASE_URL + "/comment/addComment";
    /**
     * The final numeric segment is fixed in the string, so this URL is used as is rather than
     * extended.
     */
    public static final String GET_STS_TOKEN = BASE_URL + "/index/getToken/1";
    /**
     * 收藏相关
     */
    //商品收藏列表
    public static final String USER_COLLECT_LIST = BASE_URL + "/favorite/getListByUserId";
    //添加收藏
    public static final String ADD_COLLECTED = BASE_URL + "/favorite/addFavorite";
    //删除收藏
    public static final String DELE_COLLECTED = BASE_URL + "/favorite/delete/";
    /**
     * Ends in a slash like DELE_COLLECTED above, so both take their final segment from appended
     * text.
     */
    public static final String DELE_COLLECTED_NEW = BASE_URL + "/favorite/deleteByExample/";
    //检查订单流程
    public static final String CHECK_ORDER_PROCESS = BASE_URL + "/order/checkedProcess";
    //判断订单是否活动中
    public static final String GET_ORDER_ACTIVITY = BASE_URL + "/order/getOrderIsActivity";
    //判断是否需要补交订单
    public static final String CHECK_CAMP_ORDER = BASE_URL + "/own/order/checkOrder";
    //提交补交订单
    public static final String POST_CAMP_ORDER = BASE_URL + "/own/order/submitOrder";
    //获取技能申请信息
    public static final String GET_APPLY_INFO = BASE_URL + "/teacherProviders/getApplyInfo";
    //保存或更新服务申请
    public static final String UPDATE_SERVICE_APPLY = BASE_URL + "/teacherProviders/saveOrUpdateApply";
    //获取订单数量
    public static final String GET_ORDER_COUNT = BASE_URL + "/order/getOrderStatusNumByUser";
    //获取订单列表
    public static final String GET_ORDER_LIST = BASE_URL + "/order/orderListByStatusAndGoodsType";
    //获取订单详情
    public static final String GET_ORDER_DETAIL = BASE_URL + "/order/getOrder/example";
    //订单过程检测
    public static final String ORDER_PROCESS = BASE_URL + "/order/confirmProcess";
    //获取广告弹窗
    public static final String GET_ACTIVITY_DIALOG = BASE_URL + "/index/notification";
    /**
     * This and the next constant sit under the trends prefix ahead of the dynamic section they
     * share it with.
     */
    public static final String GET_CIRCLE_DETAIL = BASE_URL + "/trends/getCircleById";
    public static final String GET_REPLY_LIST = BASE_URL + "/trends/getReplyList";
    /**
     * 动态相关
     */
    //动态列表
    public static final String GET_NEW_DYNAMIC = BASE_URL + "/trends/getCircleList";
    //发布动态
    public static final String SEND_DYNAMIC = BASE_URL + "/trends/postTrends";
    /**
     * Differs from SEND_DYNAMIC only by the trailing digit in its final segment.
     */
    public static final String SEND_DYNAMIC_2 = BASE_URL + "/trends/postTrends2";
    //我关注的人列表
    public static final String GET_FOCUS_PEOPLE = BASE_URL + "/trends/getFocusPeople";
    /**
     * This and the next two constants are complete trends paths with no trailing slash.
     */
    public static final String GET_RECOMMEND_FOCUS = BASE_URL + "/trends/recommendFollowList";
    public static final String ATTENTION_CIRCLE = BASE_URL + "/trends/focus";
    /**
     * The final segment here is the focus segment of ATTENTION_CIRCLE with a prefix added, so the
     * two stay separate URLs.
     */
    public static final String UN_ATTENTION_CIRCLE = BASE_URL + "/trends/unFocus";
    //关注我那人列表
    public static final String GET_FANS_PEOPLE = BASE_URL + "/trends/getFans";
    //我加入的圈子列表
    public static final String GET_MY_CIRCLE = BASE_URL + "/trends/joinCircleList";
    //推荐圈子列表
    public static final String GET_RECOMMEND_CIRCLE_LIST = BASE_URL + "/trends/recommendCircleList";
    /**
     * This like path and the unlike path below both live under trends and differ only in their
     * final segment.
     */
    public static final String POST_DYNAMIC_DO_LIKE = BASE_URL + "/trends/dolike";
    public static final String CANCEL_DYNAMIC_LICK = BASE_URL + "/trends/unDolike";
    /*根据用户id进行动态操作*/
    public static final String GET_DYNAMIC_NUM_BY_USER = BASE_URL + "/trends/getDataByUserId";
    /**
     * This and the next three constants form a group of per-user and per-item trends paths, all
     * complete with no trailing slash.
     */
    public static final String GET_DYNAMIC_BY_USER = BASE_URL + "/trends/getCircleListByUserId";
    public static final String GET_SKILL_BY_USER = BASE_URL + "/trends/getSKillsByUserId";
    public static final String DEL_DYNAMIC_BY_ID = BASE_URL + "/trends/delById";
    /**
     * Another complete trends path; GET_CIRCLE_DETAIL above also sits under that prefix.
     */
    public static final String GET_DYNAMIC_INFO = BASE_URL + "/trends/getCircleInfo";

    /**
     * 陪练服务
     */
    /*获取陪练技能列表*/
    public static final String GET_CAMP_LIST = BASE_URL + "/own/skills/getAllSkills";
    /*获取陪练技能明细*/
    public static final String GET_CAMP_DETAIL = BASE_URL + "/own/skills/";
    /*试用大赛课程代金券*/
    public static final String GET_CAMP_TRY_OUT_COUPON = BASE_URL + "/own/skills/getOwnTryTrainCou";
    /*获取当前用户技能列表*/
    public static final String GET_MY_SKILL_LIST = BASE_URL + "/skillsNew/skillsByUser";
    /*获取陪练试用大赛*/
    public static final String GET_CAMP_TRY_OUT = BASE_URL + "/own/skills/getOwnTryTrain";
    /*查询试训订单*/
    public static final String GET_CAMP_TRY_OUT_ORDER = BASE_URL + "/own/skills/getTryTrainOrderId";

    /*获取定制服务信息*/
    public static final String GET_CAMP_CUSTOM_DETAIL = BASE_URL + "/own/skills/getNotPayOwnCustomization";
    /*获取定制陪练历史*/
    public static final String GET_CAMP_CUSTOM_HISTORY = BASE_URL + "/own/skills/getPayOwnCustomizationList";
    /*提交定制陪练要求*/
    public static final String POST_CAMP_CUSTOM_SUBMIT = BASE_URL + "/own/skills/submitPayOwnCustomization";
    /*提交陪练试用大赛报名要求*/
    public static final String POST_CAMP_TRY_OUT = BASE_URL + "/own/skills/submitOwnTryTrainOrder";

    /**
     * This and the next constant share the serverCostOrder prefix and differ only in their final
     * segment.
     */
    public static final String GET_PAY_MORE = BASE_URL + "/serverCostOrder/selectByType";
    public static final String POST_PAY_MORE = BASE_URL + "/serverCostOrder/submitOrder";

    /**
     * 购物车相关
     */
    public static final String ADD_SHOP_CAR = BASE_URL + "/cart/addNewCart";
    /**
     * Add and get use complete paths, while the delete constant below ends in a slash so appended
     * text forms its last segment.
     */
    public static final String GET_SHOP_CAR = BASE_URL + "/cart/getNewCart";
    public static final String DELE_SHOP_CAR = BASE_URL + "/cart/deleteNewCart/";

    /*修改好店信息*/
    public static final String EDIT_GOODS_STORE = BASE_URL + "/teacherProviders/updateGoodStoreInfo";
    /*获取商品认证信息*/
    public static final String GET_GOODS_STORE_INFO = BASE_URL + "/teacherProviders/getGoodsStoreInfo";
    /*获取相似服务*/
    public static final String GET_MORE_STORES = BASE_URL + "/skills/goodStoreResemble/";
    /*获取店铺详情*/
    public static final String GET_STORE_DETAIL = BASE_URL + "/skills/store/";

    /**
     * Under the teacherProviders prefix, together with the store-related constants just above.
     */
    public static final String POST_GOODS_STORE = BASE_URL + "/teacherProviders/postGoodsStore";
    /**
     * Ends in a slash, so the segment after it comes from appended text.
     */
    public static final String GET_NAME_AND_PHONE = BASE_URL + "/teacherProviders/getTeacherNameAndUserPhone/";
    /*删除好店认证*/
    public static final String DELE_GOODS = BASE_URL + "/teacherProviders/deleteGoodStore";
    /*获取好店统计*/
    public static final String GET_SKILL_STATISTIC = BASE_URL + "/skills/getStatistic";
    //技能列表
    public static final String SKILL_LIST = BASE_URL + "/skills/skillsList";
    /**
     * This and the following constants through SKLL_BY_EXAMPLE_NEW_V2 all use the skillsNew
     * prefix.
     */
    public static final String SEL_BY_CONTENTIDS = BASE_URL + "/skillsNew/selByContentIds";
    public static final String GET_SKILL_SORT_TYPE = BASE_URL + "/skillsNew/getSortType";
    public static final String SKLL_BY_EXAMPLE_NEW = BASE_URL + "/skillsNew/skillsByExample";
    /**
     * Has the same final segment as ORDER_SKILL_LIST but sits under skillsNew instead of skills,
     * so the two resolve to different URLs.
     */
    public static final String GET_TRUE_TEACHER = BASE_URL + "/skillsNew/skillsListOrderBySort";
    /**
     * Differs from SKLL_BY_EXAMPLE_NEW only by the V2 suffix on its final segment.
     */
    public static final String SKLL_BY_EXAMPLE_NEW_V2 = BASE_URL + "/skillsNew/skillsByExampleV2";

    /**
     * 分类
     */
    //分类标签列表
    public static final String GOODS_CONFIG = BASE_URL + "/index/getGoodsTypeConfigById";
    //录播课程列表
    public static final String GET_VIDEO_LESSON_LIST = BASE_URL + "/recording/skills/getRecording";
    //录播课程详情
    public static final String GET_VIDEO_LESSON_DETAIL = BASE_URL + "/recording/skills/";
    //分类大列表
    public static final String CATEGORY_LIST = BASE_URL + "/index/getCategoryList";
    //根据大分类id获取商品分类详细列表
    public static final String CATEGORY_DETAIL = BASE_URL + "/index/getGoodsTypeListByCategory";
    //热门分类
    public static final String HOT_CATEGORY = BASE_URL + "/index/getHotGoodType";
    //推荐分类
    public static final String RECOMMEND_CATEGORY = BASE_URL + "/index/getRecommendGoodType";
    //所有分类
    public static final String ALL_CATEGORY_TYPE = BASE_URL + "/index/getCategoryListAll";
    //申请推荐标签
    public static final String APPLY_CATE_TYPE = BASE_URL + "/skills/noTypeSkill/";
    //新建热门标签
    public static final String POST_HOT_CATEGORY = BASE_URL + "/index/putHotGoodType";

    /**
     * 推荐数据
     */
    public static final String GET_HOME_FEED = BASE_URL + "/index/getFeed";
    /**
     * This and the next two constants are complete index paths with no trailing slash.
     */
    public static final String GET_JIANGXIN = BASE_URL + "/index/getIngenuity";
    public static final String GET_ELITE = BASE_URL + "/index/getElite";
    public static final String GET_HELP_SERVICE = BASE_URL + "/index/getCustomer";
    /**
     * Its final numeric segment is fixed in the string, unlike the slash-terminated
     * teacherProviders constant above.
     */
    public static final String GET_USER_PUBLISH_PERMISSION = BASE_URL + "/teacherProviders/getPermissions/1";
    //推荐技能
    public static final String GUESS_LIKE = BASE_URL + "/skills/guessLike";
    //标题导航
    public static final String TITLE_MENU = BASE_URL + "/index/littleMenu";
    /*获取聊天用户信息*/
    public static final String GET_CHAT_USER_INFO = BASE_URL + "/skillsNew/selectTeacherStoreByUserId";
    /*VIP相关*/
    public static final String GET_VIP_DEFINE_DATA = BASE_URL + "/vip/getVipInformation";
    /**
     * This and the next two constants share the vip prefix with GET_VIP_DEFINE_DATA.
     */
    public static final String GET_VIP_POST_LIST = BASE_URL + "/vip/customizeList";
    public static final String POST_BUY_DEFINE_VIP = BASE_URL + "/vip/addVipOrder";
    public static final String POST_VIP_ORDER_STATUS = BASE_URL + "/vip/checkOrderStatus";
    /*消息确认撤回*/
    public static final String POST_CHAT_REBACK = BASE_URL + "/account/revocationMessage";
    /*获取当前用户的优惠券数量*/
    public static final String GET_COUPON = BASE_URL + "/index/getCurrencyCoupon";
    /**
     * Uses the coupons prefix rather than the index prefix used by GET_COUPON above.
     */
    public static final String GET_MY_COUPON = BASE_URL + "/coupons/couponsList";

    /**
     * This and the next two constants share the conversation prefix and are complete as written.
     */
    public static final String GET_CONVERSATION_DATA = BASE_URL + "/conversation/getConversation";
    public static final String GET_CONVERSATION_COUNT = BASE_URL + "/conversation/getConversationNum";
    public static final String GET_CONVERSATION_LIST = BASE_URL + "/conversation/getList";
    /**
     * This and the next two constants share the communication prefix.
     */
    public static final String ADD_STUDENT_COMMUNICATION = BASE_URL + "/communication/addStudentCommunication";
    public static final String CHECK_USER_QUALIFICATION = BASE_URL + "/communication/checkUserQualification";
    public static final String ADD_TEACHER_COMMUNICATION = BASE_URL + "/communication/insertTeacherCommunication";
    //用户注销情况
    public static final String GET_LOG_OUT_DETAIL = BASE_URL + "/account/getCancellationStatus";
    /**
     * Under the account prefix, like the cancellation status path above it.
     */
    public static final String LOG_OFF_ACCOUNT = BASE_URL + "/account/cancellation";
    //退款申请
    public static final String GET_REFUND_REASON = BASE_URL + "/refund/getRefundApplyReson";
    /**
     * This and the next constant share the refund prefix with the reason and cancel paths around
     * them.
     */
    public static final String GET_REFUND_PRICE = BASE_URL + "/refund/selRefundApplyPrice";
    public static final String REFUND_ORDER = BASE_URL + "/refund/addRefundApply";
    //取消退款
    public static final String CANCEL_REFUND = BASE_URL + "/refund/cancelRefundApply";
    /**
     * The order prefix plus a cancel segment and a trailing slash, so appended text becomes the
     * final segment.
     */
    public static final String CANCEL_ORDER = BASE_URL + "/order/cancel/";
    //邀请成为司机
    public static final String POST_INVITE_DRIVE_CODE = BASE_URL + "/account/driverPromote";
    //扫码登录
    public static final String POST_SCAN = BASE_URL + "/account/scan";
    //投诉订单
    public static final String SUBMIT_ORDER_REPORT = BASE_URL + "/orderReport/submit";
    //订单评论
    public static final String POST_ORDER_COMMENT_COMMIT = BASE_URL + "/comment/addComment";
}
