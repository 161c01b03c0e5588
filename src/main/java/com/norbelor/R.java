package com.norbelor;

/** Aapt generated file to map resource names to IDs. */
public final class R {
  public static final class bool {
    public static int isTablet = 0x7f040005;
  }

  public static final class color {
    public static int ic_launcher_background = 0x7f05008d;
  }

  public static final class drawable {
    public static int christmas_launch_background = 0x7f070068;

    public static int christmas_launch_logo = 0x7f070069;

    public static int cny_launch_background = 0x7f07006a;

    public static int cny_launch_logo = 0x7f07006b;

    public static int launch_logo = 0x7f0700b9;

    public static int launch_logo_tablet = 0x7f0700ba;

    public static int launch_remark = 0x7f0700bb;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0700e2;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0700e3;

    public static int rn_edit_text_material = 0x7f0700f2;

    public static int src_animations_tcstepcoinapng = 0x7f0700f7;

    public static int src_images_btn_spinner = 0x7f0700f8;

    public static int src_images_btn_spinner_white = 0x7f0700f9;

    public static int src_images_cash_voucher_top_banner = 0x7f0700fa;

    public static int src_images_confirm_club_shopping_account_hero = 0x7f0700fb;

    public static int src_images_confirm_the_club_account_screen_hero = 0x7f0700fc;

    public static int src_images_equest_push_notification_success = 0x7f0700fd;

    public static int src_images_gif_order_success = 0x7f0700fe;

    public static int src_images_icon_clubprotection = 0x7f0700ff;

    public static int src_images_icon_manage_clubpoints = 0x7f070100;

    public static int src_images_icon_nav_bar = 0x7f070101;

    public static int src_images_icon_o2o_4px = 0x7f070102;

    public static int src_images_icon_o2o_alfred = 0x7f070103;

    public static int src_images_icon_o2o_clublike = 0x7f070104;

    public static int src_images_icon_opp_master = 0x7f070105;

    public static int src_images_icon_whatsapp = 0x7f070106;

    public static int src_images_img_my_credit_card_list_master = 0x7f070107;

    public static int src_images_img_my_credit_card_list_visa = 0x7f070108;

    public static int src_images_img_tab_bg = 0x7f070109;

    public static int src_images_mobile_frame_black = 0x7f07010a;

    public static int src_images_qr_code_middle_logo = 0x7f07010b;

    public static int src_images_request_push_notification_permission_android_en = 0x7f07010c;

    public static int src_images_request_push_notification_permission_android_zh = 0x7f07010d;

    public static int src_images_request_push_notification_permission_ios_en = 0x7f07010e;

    public static int src_images_request_push_notification_permission_ios_zh = 0x7f07010f;

    public static int src_images_request_rejected_push_notification_android_en = 0x7f070110;

    public static int src_images_request_rejected_push_notification_android_zh = 0x7f070111;

    public static int src_images_request_rejected_push_notification_ios_en = 0x7f070112;

    public static int src_images_request_rejected_push_notification_ios_zh = 0x7f070113;

    public static int src_images_shimmer = 0x7f070114;

    public static int src_images_splash_logo = 0x7f070115;

    public static int src_images_splash_remark = 0x7f070116;

    public static int src_images_travel_tutorial_2 = 0x7f070117;

    public static int src_images_travel_tutorial_3 = 0x7f070118;

    public static int src_images_travel_tutorial_en_1 = 0x7f070119;

    public static int src_images_travel_tutorial_zh_1 = 0x7f07011a;
  }

  public static final class integer {
    public static int react_native_dev_server_port = 0x7f090036;
  }

  public static final class layout {
    public static int launch_screen = 0x7f0b0043;
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0c0000;

    public static int ic_launcher_background = 0x7f0c0001;

    public static int ic_launcher_foreground = 0x7f0c0002;

    public static int ic_launcher_round = 0x7f0c0003;

    public static int ic_notification = 0x7f0c0004;

    public static int ic_notification_large = 0x7f0c0005;
  }

  public static final class string {
    public static int ACP_CORE_LOG_LEVEL = 0x7f0f0000;

    public static int ACP_TARGET_AWS_API_BASE_URL = 0x7f0f0001;

    public static int ACP_TARGET_AWS_API_ENV = 0x7f0f0002;

    public static int ACP_TARGET_AWS_API_KEY = 0x7f0f0003;

    public static int ACP_TARGET_ENVIONMENT_ID = 0x7f0f0004;

    public static int ACP_TARGET_PROPERTY_TOKEN = 0x7f0f0005;

    public static int ADOBE_EXPERIENCE_PLATFORM_APP_ID = 0x7f0f0006;

    public static int AEM_ASSET_BASE_URL = 0x7f0f0007;

    public static int AEM_PRODUCTLIST_MAX_PRODUCT = 0x7f0f0008;

    public static int AEM_RESTFUL_AUTH = 0x7f0f0009;

    public static int AEM_RESTFUL_ENDPOINT = 0x7f0f000a;

    public static int ANALYTICS_AMPLITUDE_API_KEY = 0x7f0f000b;

    public static int ANALYTICS_COBRAND_CARD_ITM_CAMPAIGN = 0x7f0f000c;

    public static int ANALYTICS_ITM_ATTACHED_DOMAINS = 0x7f0f000d;

    public static int ANALYTICS_ITM_CONTENT = 0x7f0f000e;

    public static int ANALYTICS_ITM_MEDIUM = 0x7f0f000f;

    public static int ANALYTICS_ITM_SOURCE = 0x7f0f0010;

    public static int ANALYTICS_WEB_VIEW_ALLOWED_DOMAINS = 0x7f0f0011;

    public static int APP_BUNDLE_ID = 0x7f0f0012;

    public static int ASIA_PAY_WEB_CALLBACK_URI_SCHEME = 0x7f0f0013;

    public static int BNPL_TERMS_AND_CONDITION_LINK_EN = 0x7f0f0014;

    public static int BNPL_TERMS_AND_CONDITION_LINK_ZH = 0x7f0f0015;

    public static int CATEGORY_IDS_HIDE_LISTING = 0x7f0f0016;

    public static int CLUB_SHOPPING_SITE_URL = 0x7f0f0017;

    public static int COOKIE_CONSENT_ALLOWED_DOMAINS = 0x7f0f0018;

    public static int CP_EXPIRY_REMINDER_DAYS = 0x7f0f0019;

    public static int DISCOVERY_DEEPLINK_HOSTNAME = 0x7f0f001a;

    public static int DISCOVERY_SEARCH_AUTOCOMPLETE_MAX_BRAND = 0x7f0f001b;

    public static int DISCOVERY_SEARCH_AUTOCOMPLETE_MAX_CATEGORY = 0x7f0f001c;

    public static int DISCOVERY_SEARCH_AUTOCOMPLETE_MAX_PRODUCT = 0x7f0f001d;

    public static int DISCOVERY_SEARCH_AUTOCOMPLETE_MAX_TEXT = 0x7f0f001e;

    public static int DISCOVERY_SEARCH_MAX_HOT_SEARCHES = 0x7f0f001f;

    public static int DISCOVERY_SEARCH_MAX_SEARCH_HISTORY = 0x7f0f0020;

    public static int DOMAINS_REQUIRE_THE_CLUB_ONE_TIME_TOKEN_AUTHENTICATION = 0x7f0f0021;

    public static int DYNAMIC_LINK_HOST_NAMES = 0x7f0f0022;

    public static int ENABLE_VIRTUAL_WAITING_ROOM = 0x7f0f0023;

    public static int ENV = 0x7f0f0024;

    public static int EXCLUDE_DEEPLINK_URI_SCHEMES = 0x7f0f0025;

    public static int EXCLUDE_DYNAMIC_LINK_HOSTNAME = 0x7f0f0026;

    public static int EXPERIENCE_TAB_URL_EN = 0x7f0f0027;

    public static int EXPERIENCE_TAB_URL_ZH = 0x7f0f0028;

    public static int FEATURE_DEFAULT = 0x7f0f0029;

    public static int FEATURE_FLAG_ACP_TARGET_UC01 = 0x7f0f002a;

    public static int FEATURE_FLAG_ACP_TARGET_UC02 = 0x7f0f002b;

    public static int FEATURE_FLAG_ACP_TARGET_UC03 = 0x7f0f002c;

    public static int FEATURE_FLAG_AGGREGATED_CHECKOUT_MUTATIONS = 0x7f0f002d;

    public static int FEATURE_FLAG_COBRAND_CARD = 0x7f0f002e;

    public static int FEATURE_FLAG_COBRAND_LOGOUT = 0x7f0f002f;

    public static int FEATURE_FLAG_ELITE_AMBASSADOR = 0x7f0f0030;

    public static int FEATURE_FLAG_FETCH_WELLNESS_STEP_COUNT_AFTER_LOGIN = 0x7f0f0031;

    public static int FEATURE_FLAG_GOTO_BRAND_IN_PDP = 0x7f0f0032;

    public static int FEATURE_FLAG_O2O_REMINDER = 0x7f0f0033;

    public static int FEATURE_FLAG_PAYMENT_CHINAPAY = 0x7f0f0034;

    public static int FEATURE_FLAG_PAYMENT_OCTOPUS = 0x7f0f0035;

    public static int FEATURE_FLAG_PAYMENT_PAYME = 0x7f0f0036;

    public static int FEATURE_FLAG_PAYMENT_WECHATPAY = 0x7f0f0037;

    public static int FEATURE_FLAG_POPUP_BANNER_CYCLE_DAYS = 0x7f0f0038;

    public static int FEATURE_FLAG_SMART_PROTECTION_ELIGIBILITY = 0x7f0f0039;

    public static int FEATURE_FLAG_SMART_PROTECTION_ELIGIBILITY_COBRAND_PAGE_URL_EN = 0x7f0f003a;

    public static int FEATURE_FLAG_SMART_PROTECTION_ELIGIBILITY_COBRAND_PAGE_URL_ZH = 0x7f0f003b;

    public static int FEATURE_FLAG_SMART_PROTECTION_ELIGIBILITY_SMART_PROTECTION_PAGE_URL = 0x7f0f003c;

    public static int FEATURE_FLAG_SPLIT_PRODUCT_DETAILS_QUERY = 0x7f0f003d;

    public static int FEATURE_JSON_ENABLE = 0x7f0f003e;

    public static int FEATURE_JSON_ENPOINT = 0x7f0f003f;

    public static int FLASH_DEALS_PROFILE_URL_EN = 0x7f0f0040;

    public static int FLASH_DEALS_PROFILE_URL_ZH = 0x7f0f0041;

    public static int FPS_PAYMENT_CALLBACK_URI_SCHEME = 0x7f0f0042;

    public static int FREE_SHIPPING_MINIMUM_PRICE = 0x7f0f0043;

    public static int MAX_QUANTITY_PER_SHOPPING_CART_ITEM = 0x7f0f0044;

    public static int MIN_QUANTITY_PER_SHOPPING_CART_ITEM = 0x7f0f0045;

    public static int MOCK_ENABLE = 0x7f0f0046;

    public static int MOCK_JSON_ENDPOINT = 0x7f0f0047;

    public static int NPS_SUBMIT_PERIOD_IN_MINUTES = 0x7f0f0048;

    public static int NPS_TRIGGER_PERIOD_IN_MINUTES = 0x7f0f0049;

    public static int OPP_PAYMENT_FAILURE_WEB_CALLBACK_URI_SCHEME = 0x7f0f004a;

    public static int OPP_PAYMENT_WEB_CALLBACK_URI_SCHEME = 0x7f0f004b;

    public static int PARTNER_LIST_SCREEN_MAX_CAROUSEL_PARTNER = 0x7f0f004c;

    public static int PERSONAL_INFORMATION_COLLECTION_STATEMENT_URL_EN = 0x7f0f004d;

    public static int PERSONAL_INFORMATION_COLLECTION_STATEMENT_URL_ZH = 0x7f0f004e;

    public static int PRODUCT_CLUB_PROTECT_MINIMUM_PRICE = 0x7f0f004f;

    public static int RECAPTCHA_ADD_TO_CART_SITE_KEY = 0x7f0f0050;

    public static int RECAPTCHA_ADD_TO_CART_URL = 0x7f0f0051;

    public static int REQUEST_PUSH_NOTIFICATION_MINUTES = 0x7f0f0052;

    public static int RESTFUL_ENDPOINT = 0x7f0f0053;

    public static int SEARCH_AUTOCOMPLETE_API_ENDPOINT = 0x7f0f0054;

    public static int SEARCH_HISTORY_API_ENDPOINT = 0x7f0f0055;

    public static int SENTRY_DSN_ANDROID = 0x7f0f0056;

    public static int SENTRY_DSN_IOS = 0x7f0f0057;

    public static int SENTRY_TRACES_SAMPLE_RATE = 0x7f0f0058;

    public static int SHIPPING_POLICY_URL = 0x7f0f0059;

    public static int SIGN_UP_PRIVACY_POLICY_LINK = 0x7f0f005a;

    public static int SIGN_UP_PRIVACY_STATEMENT_EN = 0x7f0f005b;

    public static int SIGN_UP_PRIVACY_STATEMENT_ZH = 0x7f0f005c;

    public static int SIGN_UP_TERMS_AND_CONDITIONS_LINK = 0x7f0f005d;

    public static int SKU_RECOMMENDATION_API_ENDPOINT = 0x7f0f005e;

    public static int SMART_PROTECTION_DETAILS_URL = 0x7f0f005f;

    public static int SUPPORTED_DEEPLINK_HOSTNAME = 0x7f0f0060;

    public static int TEXT_OVERFLOW_BANNER_MAX_ITEMS_NUM_DISPLAY = 0x7f0f0061;

    public static int THECLUB_ENQUIRY_EMAIL = 0x7f0f0062;

    public static int THECLUB_ENQUIRY_HOTLINE = 0x7f0f0063;

    public static int THE_CLUB_ABOUTUS_URL_EN = 0x7f0f0064;

    public static int THE_CLUB_ABOUTUS_URL_ZH = 0x7f0f0065;

    public static int THE_CLUB_API_ENDPOINT = 0x7f0f0066;

    public static int THE_CLUB_AUTH_SERVER_URL = 0x7f0f0067;

    public static int THE_CLUB_BACK_URI = 0x7f0f0068;

    public static int THE_CLUB_BANNER_POPUP_URL_EN = 0x7f0f0069;

    public static int THE_CLUB_BANNER_POPUP_URL_ZH = 0x7f0f006a;

    public static int THE_CLUB_CLIENT_ID = 0x7f0f006b;

    public static int THE_CLUB_COMMUNICATION_PREFERENCE_URL_EN = 0x7f0f006c;

    public static int THE_CLUB_COMMUNICATION_PREFERENCE_URL_ZH = 0x7f0f006d;

    public static int THE_CLUB_GRAPHQL_ENDPOINT = 0x7f0f006e;

    public static int THE_CLUB_LIVE_CHAT_URL = 0x7f0f006f;

    public static int THE_CLUB_MANAGE_MY_CLUB_POINT_URL_EN = 0x7f0f0070;

    public static int THE_CLUB_MANAGE_MY_CLUB_POINT_URL_ZH = 0x7f0f0071;

    public static int THE_CLUB_MEMBERSHIP_BENEFIT_URL_EN = 0x7f0f0072;

    public static int THE_CLUB_MEMBERSHIP_BENEFIT_URL_ZH = 0x7f0f0073;

    public static int THE_CLUB_MEMBER_PROFILE_URL_EN = 0x7f0f0074;

    public static int THE_CLUB_MEMBER_PROFILE_URL_ZH = 0x7f0f0075;

    public static int THE_CLUB_MEMBER_SERVICE_MEMBER_PROFILE_API_URL = 0x7f0f0076;

    public static int THE_CLUB_MEMBER_SERVICE_UPDATE_MEMBER_PROFILE_API_URL = 0x7f0f0077;

    public static int THE_CLUB_MEMBER_TIER_BENEFIT_URL_EN = 0x7f0f0078;

    public static int THE_CLUB_MEMBER_TIER_BENEFIT_URL_ZH = 0x7f0f0079;

    public static int THE_CLUB_REALM = 0x7f0f007a;

    public static int THE_CLUB_REDIRECT_URI = 0x7f0f007b;

    public static int THE_CLUB_SITE_URL = 0x7f0f007c;

    public static int THE_CLUB_SSO_ONE_TIME_TOKEN_URL = 0x7f0f007d;

    public static int TRAVEL_DOMAINS = 0x7f0f007e;

    public static int TRAVEL_LOGIN_PATHS = 0x7f0f007f;

    public static int TRAVEL_URL_EN = 0x7f0f0080;

    public static int TRAVEL_URL_ZH = 0x7f0f0081;

    public static int URI_SCHEMES = 0x7f0f0082;

    public static int VIRTUAL_WAITING_ROOM_ENDPOINT = 0x7f0f0083;

    public static int WAYS_TO_CONNECT_FACEBOOK = 0x7f0f0084;

    public static int WAYS_TO_CONNECT_INSTAGRAM = 0x7f0f0085;

    public static int WAYS_TO_CONNECT_LINKEDIN = 0x7f0f0086;

    public static int WAYS_TO_CONNECT_SHARE_ON_WHATSAPP = 0x7f0f0087;

    public static int WAYS_TO_CONNECT_WHATSAPP = 0x7f0f0088;

    public static int WAYS_TO_CONNECT_XHS = 0x7f0f0089;

    public static int WAYS_TO_CONNECT_YOUTUBE = 0x7f0f008a;

    public static int WEBVIEW_DEBUGGING_ENABLED = 0x7f0f008b;

    public static int WEB_VIEW_USER_AGENT_APP_NAME = 0x7f0f008c;

    public static int app_links_path_pattern_brand_shop_1 = 0x7f0f00ad;

    public static int app_links_path_pattern_brand_shop_1_en = 0x7f0f00ae;

    public static int app_links_path_pattern_brand_shop_1_zh = 0x7f0f00af;

    public static int app_links_path_pattern_brand_shop_2 = 0x7f0f00b0;

    public static int app_links_path_pattern_brand_shop_2_en = 0x7f0f00b1;

    public static int app_links_path_pattern_brand_shop_2_zh = 0x7f0f00b2;

    public static int app_links_path_pattern_campaign_promotion_1_l1 = 0x7f0f00b3;

    public static int app_links_path_pattern_campaign_promotion_1_l1_en = 0x7f0f00b4;

    public static int app_links_path_pattern_campaign_promotion_1_l1_zh = 0x7f0f00b5;

    public static int app_links_path_pattern_campaign_promotion_1_l2 = 0x7f0f00b6;

    public static int app_links_path_pattern_campaign_promotion_1_l2_en = 0x7f0f00b7;

    public static int app_links_path_pattern_campaign_promotion_1_l2_zh = 0x7f0f00b8;

    public static int app_links_path_pattern_campaign_promotion_1_l3 = 0x7f0f00b9;

    public static int app_links_path_pattern_campaign_promotion_1_l3_en = 0x7f0f00ba;

    public static int app_links_path_pattern_campaign_promotion_1_l3_zh = 0x7f0f00bb;

    public static int app_links_path_pattern_campaign_promotion_2_l1 = 0x7f0f00bc;

    public static int app_links_path_pattern_campaign_promotion_2_l1_en = 0x7f0f00bd;

    public static int app_links_path_pattern_campaign_promotion_2_l1_zh = 0x7f0f00be;

    public static int app_links_path_pattern_campaign_promotion_2_l2 = 0x7f0f00bf;

    public static int app_links_path_pattern_campaign_promotion_2_l2_en = 0x7f0f00c0;

    public static int app_links_path_pattern_campaign_promotion_2_l2_zh = 0x7f0f00c1;

    public static int app_links_path_pattern_campaign_promotion_2_l3 = 0x7f0f00c2;

    public static int app_links_path_pattern_campaign_promotion_2_l3_en = 0x7f0f00c3;

    public static int app_links_path_pattern_campaign_promotion_2_l3_zh = 0x7f0f00c4;

    public static int app_links_path_pattern_campaign_promotion_3_l1 = 0x7f0f00c5;

    public static int app_links_path_pattern_campaign_promotion_3_l1_en = 0x7f0f00c6;

    public static int app_links_path_pattern_campaign_promotion_3_l1_zh = 0x7f0f00c7;

    public static int app_links_path_pattern_campaign_promotion_3_l2 = 0x7f0f00c8;

    public static int app_links_path_pattern_campaign_promotion_3_l2_en = 0x7f0f00c9;

    public static int app_links_path_pattern_campaign_promotion_3_l2_zh = 0x7f0f00ca;

    public static int app_links_path_pattern_campaign_promotion_3_l3 = 0x7f0f00cb;

    public static int app_links_path_pattern_campaign_promotion_3_l3_en = 0x7f0f00cc;

    public static int app_links_path_pattern_campaign_promotion_3_l3_zh = 0x7f0f00cd;

    public static int app_links_path_pattern_campaign_with_id = 0x7f0f00ce;

    public static int app_links_path_pattern_club_biz_en = 0x7f0f00cf;

    public static int app_links_path_pattern_club_biz_zh = 0x7f0f00d0;

    public static int app_links_path_pattern_cobrand_card = 0x7f0f00d1;

    public static int app_links_path_pattern_cobrand_card_en = 0x7f0f00d2;

    public static int app_links_path_pattern_cobrand_card_html = 0x7f0f00d3;

    public static int app_links_path_pattern_cobrand_card_html_en = 0x7f0f00d4;

    public static int app_links_path_pattern_cobrand_card_html_zh = 0x7f0f00d5;

    public static int app_links_path_pattern_cobrand_card_zh = 0x7f0f00d6;

    public static int app_links_path_pattern_cp_history = 0x7f0f00d7;

    public static int app_links_path_pattern_cp_history_en = 0x7f0f00d8;

    public static int app_links_path_pattern_cp_history_html = 0x7f0f00d9;

    public static int app_links_path_pattern_cp_history_html_en = 0x7f0f00da;

    public static int app_links_path_pattern_cp_history_html_zh = 0x7f0f00db;

    public static int app_links_path_pattern_cp_history_zh = 0x7f0f00dc;

    public static int app_links_path_pattern_discovery = 0x7f0f00dd;

    public static int app_links_path_pattern_discovery_en = 0x7f0f00de;

    public static int app_links_path_pattern_discovery_en_html = 0x7f0f00df;

    public static int app_links_path_pattern_discovery_html = 0x7f0f00e0;

    public static int app_links_path_pattern_discovery_zh = 0x7f0f00e1;

    public static int app_links_path_pattern_discovery_zh_html = 0x7f0f00e2;

    public static int app_links_path_pattern_earn = 0x7f0f00e3;

    public static int app_links_path_pattern_earn_en = 0x7f0f00e4;

    public static int app_links_path_pattern_earn_html = 0x7f0f00e5;

    public static int app_links_path_pattern_earn_html_en = 0x7f0f00e6;

    public static int app_links_path_pattern_earn_html_zh = 0x7f0f00e7;

    public static int app_links_path_pattern_earn_zh = 0x7f0f00e8;

    public static int app_links_path_pattern_exclusive_rewards = 0x7f0f00e9;

    public static int app_links_path_pattern_exclusive_rewards_html = 0x7f0f00ea;

    public static int app_links_path_pattern_experience_en = 0x7f0f00eb;

    public static int app_links_path_pattern_experience_zh = 0x7f0f00ec;

    public static int app_links_path_pattern_goov_en = 0x7f0f00ed;

    public static int app_links_path_pattern_goov_zh = 0x7f0f00ee;

    public static int app_links_path_pattern_home_en = 0x7f0f00ef;

    public static int app_links_path_pattern_home_en_html = 0x7f0f00f0;

    public static int app_links_path_pattern_home_zh = 0x7f0f00f1;

    public static int app_links_path_pattern_home_zh_html = 0x7f0f00f2;

    public static int app_links_path_pattern_mox_zone = 0x7f0f00f3;

    public static int app_links_path_pattern_mox_zone_en = 0x7f0f00f4;

    public static int app_links_path_pattern_mox_zone_html = 0x7f0f00f5;

    public static int app_links_path_pattern_mox_zone_html_en = 0x7f0f00f6;

    public static int app_links_path_pattern_mox_zone_html_zh = 0x7f0f00f7;

    public static int app_links_path_pattern_mox_zone_zh = 0x7f0f00f8;

    public static int app_links_path_pattern_offer = 0x7f0f00f9;

    public static int app_links_path_pattern_partner_details = 0x7f0f00fa;

    public static int app_links_path_pattern_partner_list = 0x7f0f00fb;

    public static int app_links_path_pattern_partner_list_earn = 0x7f0f00fc;

    public static int app_links_path_pattern_partner_list_html = 0x7f0f00fd;

    public static int app_links_path_pattern_partner_list_redeem = 0x7f0f00fe;

    public static int app_links_path_pattern_persona_aem_en = 0x7f0f00ff;

    public static int app_links_path_pattern_persona_aem_zh = 0x7f0f0100;

    public static int app_links_path_pattern_persona_en = 0x7f0f0101;

    public static int app_links_path_pattern_persona_zh = 0x7f0f0102;

    public static int app_links_path_pattern_shop_rewards_rewards = 0x7f0f0103;

    public static int app_links_path_pattern_shopping_category_listing = 0x7f0f0104;

    public static int app_links_path_pattern_shopping_category_listing_en = 0x7f0f0105;

    public static int app_links_path_pattern_shopping_category_listing_l2 = 0x7f0f0106;

    public static int app_links_path_pattern_shopping_category_listing_l2_en = 0x7f0f0107;

    public static int app_links_path_pattern_shopping_category_listing_l2_zh = 0x7f0f0108;

    public static int app_links_path_pattern_shopping_category_listing_l3 = 0x7f0f0109;

    public static int app_links_path_pattern_shopping_category_listing_l3_en = 0x7f0f010a;

    public static int app_links_path_pattern_shopping_category_listing_l3_zh = 0x7f0f010b;

    public static int app_links_path_pattern_shopping_category_listing_zh = 0x7f0f010c;

    public static int app_links_path_pattern_smart_finance_en = 0x7f0f010d;

    public static int app_links_path_pattern_smart_finance_zh = 0x7f0f010e;

    public static int app_links_path_pattern_travel_en = 0x7f0f010f;

    public static int app_links_path_pattern_travel_zh = 0x7f0f0110;

    public static int app_links_path_pattern_wellness_en = 0x7f0f0111;

    public static int app_links_path_pattern_wellness_zh = 0x7f0f0112;

    public static int app_name = 0x7f0f0113;

    public static int asia_pay_web_callback_uri_scheme = 0x7f0f0115;

    public static int ralvolix_sdk_env = 0x7f0f0116;

    public static int build_config_package = 0x7f0f011a;

    public static int club_uri_scheme = 0x7f0f0145;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0f0146;

    public static int default_web_client_id = 0x7f0f0174;

    public static int facebook_app_id = 0x7f0f0195;

    public static int facebook_client_token = 0x7f0f0196;

    public static int firebase_database_url = 0x7f0f019b;

    public static int firebase_dynamiclink_domain = 0x7f0f019c;

    public static int firebase_dynamiclink_domain_2 = 0x7f0f019d;

    public static int fps_payment_callback_uri_scheme = 0x7f0f019e;

    public static int gcm_defaultSenderId = 0x7f0f019f;

    public static int google_api_key = 0x7f0f01a0;

    public static int google_app_id = 0x7f0f01a1;

    public static int google_crash_reporting_api_key = 0x7f0f01a2;

    public static int google_storage_bucket = 0x7f0f01a3;

    public static int launch_bg_description = 0x7f0f01ae;

    public static int launch_logo_description = 0x7f0f01af;

    public static int opp_payment_web_callback_uri_scheme = 0x7f0f020e;

    public static int opp_payment_web_failure_callback_uri_scheme = 0x7f0f020f;

    public static int project_id = 0x7f0f021f;

    public static int shopping_app_links_path_pattern_campaign = 0x7f0f0234;

    public static int shopping_app_links_path_pattern_exclusive_rewards = 0x7f0f0235;

    public static int shopping_app_links_path_pattern_wildcard = 0x7f0f0236;

    public static int universal_link_domain = 0x7f0f024c;

    public static int universal_link_shop_domain = 0x7f0f024d;

    public static int uri_scheme = 0x7f0f024e;
  }

  public static final class style {
    public static int AppTheme = 0x7f10000b;
  }

  public static final class xml {
    public static int network_security_config = 0x7f120006;
  }
}
