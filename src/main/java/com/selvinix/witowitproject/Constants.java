/*
 * Collects app-wide constant values: a debug flag, web page locations for the policy, help and
 * agreement pages, string keys, and integer message codes. The codes run from 1212 to 1250 and are
 * distinct, except where a constant is defined as another constant. Code that switches on them
 * must treat those aliased pairs as the same value.
 */
package com.selvinix.witowitproject;

public class Constants {
    public static final boolean is_debug = true;

    public static final String URL_PRIVACY = "https://app-host.example/privacy.html";
    public static final String URL_NOTICE = "https://app-host.example/fwf.html";
    public static final String URL_COOPERATE = "https://www.app-host.example/cooperate.html";
    public static final String URL_PROTOCOL = "https://app-host.example/pingtairuzhu.html";
    public static final String URL_SYSTEM_ROLE = "https://app-host.example/pingtaiguize.html";
    public static final String URL_TEACH_TASK = "https://app-host.example/apph5.html";
    public static final String URL_ONLINE_HELP = "https://app-host.example/appHelp.html";
    public static final String URL_REFUND = "https://app-host.example/refundAgree.html ";
    public static final String PUSH_ID_KEY = "jg_push_id";
    public static final String USER_INFO_KEY = "user_info";

    /**
     * These are boxed Integer values above 127, which is outside the Integer cache. Two separately
     * boxed equal values are therefore different objects, so compare them with equals or after
     * unboxing, never with ==.
     */
    public static final Integer POP_CODE = 1212;
    public static final Integer CODE_COUNT_DOWN = 1213;
    public static final Integer LOGIN_SUCCESS = 1214;
    public static final Integer REFRESH_SHOP_CAR = 1215;
    public static final Integer LOGIN_TIME_OUT = 1216;
    public static final Integer LOGIN_OUT = 1217;
    public static final Integer SHOW_MAIN_INDEX = 1218;
    public static final Integer FINISH = 1219;
    public static final Integer WECHAT_LOGIN = 1222;
    public static final Integer WECHAT_LOGIN_ERROR = 1223;
    public static final Integer CANCEL_LOGIN = 1225;
    public static final Integer WECHAT_PAY_SUCCESS = 1226;
    public static final Integer SETTLE_IN = 1227;
    public static final Integer SHARE = 1229;
    public static final Integer WECHAT_PAY_FAILED = 1230;
    public static final Integer USER_CHOOSE_COUPON = 1231;
    /**
     * LOG_SHOW shares WECHAT_PAY_FAILED's value 1230, and BACK_TO_SELECT_SKILL shares
     * USER_CHOOSE_COUPON's value 1231. A receiver cannot tell either pair apart by the code alone.
     */
    public static final Integer LOG_SHOW = WECHAT_PAY_FAILED;
    public static final Integer BACK_TO_SELECT_SKILL = USER_CHOOSE_COUPON;
    public static final Integer DELETE_COMPARE_CHOOSE = 1232;
    public static final Integer DELETE_REFRESH_SHOP = 1233;
    public static final Integer REFRESH_DYNAMIC = 1234;
    public static final Integer REFRESH_VIP_POST_LIST = 1235;
    public static final Integer REFRESH_HOME_HOT = 1236;
    public static final Integer REFRESH_SHENHE_FLAG = 1250;

    public static final Integer CHANGE_VP_HEIGHT = 1237;
    public static final Integer SEND_DYNAMIC_SUCCESS = 1238;
    public static final Integer ON_DYNAMIC_SHARE = 1239;
    public static final Integer LOCATION_UN_GET = 1240;
    public static final Integer SHOP_MUN_GET = 1241;

    public static final String FLAG_LOCATION_NOT_ALLOWED = "location_no_allowed";
    public static final String SPLASH_KEY = "splash";
    public static final String SEARCH_LIST = "search_list";
    public static final String NON_USER_COUPON = "non_coupon_show";
    public static final String PRIVACAL_DIALOG_SHOW = "privacal_show";
    public static final String SKILL_PUBLISH_CACHE = "skill_cache";
    public static final String SERVICE_APPLY_CACHE = "service_cache";
    public static final String VIDEO_LESSON_INDEX = "video_lesson_index_id_";
    public static final String ONE_BY_ONE_ACTIVITY = "one_by_one_activity";
    public static final String ONE_BY_ONE_DETAIL_DIALOG = "one_by_one_detail_dialog";
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
}
