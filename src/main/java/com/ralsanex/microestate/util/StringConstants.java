/*
 * Holds the app-wide constants used to build and read HTTP requests: query parameter names and
 * fixed values, relative endpoint paths, a few absolute addresses, JSON field names and numeric
 * error codes. Most constants are final, but BASE_URL and several endpoint strings are plain
 * static fields that any code can reassign at runtime. Relative paths are appended to a base
 * address, as AdView does with CMD_PAGE_AD.
 */
package com.ralsanex.microestate.util;

public class StringConstants {

    
    
    public static final String DISCOUNTID_GET = "discountid_get";
    public static final String DISCOUNTID_USE = "discountid_use";
    
    /**
     * Computed once, when the class is first loaded, by HttpRequestUtil with the DEFAULT source.
     * It is not recomputed afterwards, so it keeps that value unless some code assigns it again.
     */
    public static String BASE_URL = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.DEFAULT);
    
    public static final String PROJECT_NAME = "leju";
    public static final String SERVER_PHONE_NO = "400-000-0000";
    
    /**
     * APP_NAME is a parameter name and APP_KEY its value, in the same way that APP_SOURCE_KEY
     * pairs with APP_SOURCE_VALUE. SEARCH_OPTION_URL embeds the same appkey pair directly in its
     * query string.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_NAME = "appkey";
    public static final String APP_VERSION = "v";
    public static final String APP_SOURCE_KEY = "os";
    public static final String APP_SOURCE_VALUE = "android";
    
    
    

    /**
     * REQUEST_SUBJECT_URL below holds this same path, so both names reach one endpoint.
     */
    public static final String REQUEST_NEWS_URL = "news/news_list_v2_5.json";
   
    /**
     * The error codes fall into two ranges, 10001 to 10002 and 20001 to 20005, and each value is
     * distinct, so a code identifies a single case.
     */
    public static final int ERROR_CODE_JSON_PRASE_FAIL = 10001;
    public static final int ERROR_CODE_NET_WORK_ERROR = 10002;
    public static final int ERROR_CODE_VERIFY_FAIL = 20001;
    public static final int ERROR_CODE_PARAM_ERROR = 20002;
    public static final int ERROR_CODE_NO_DATA = 20003;
    public static final int ERROR_CODE_DATA_REPEAT = 20004;
    public static final int ERROR_CODE_ADD_FAIL = 20005;
    
    /**
     * These keys name fields in JSON responses and in request parameters. AdView reads the entry
     * array through FIELD_ENTRY and sets FIELD_PAGE and FIELD_CITY as request parameters.
     */
    public static final String FIELD_ERROR_CODE = "error_code";
    public static final String FIELD_ERROR_MSG = "error";
    public static final String FIELD_PAGE = "page";
    public static final String FIELD_TOTAL = "total";
    public static final String FIELD_COUNT = "count";
    public static final String FIELD_ENTRY = "entry";
    public static final String FIELD_CITY = "city";

    public static final String FIELD_CITY_BEAN = "citybean";
    
    /**
     * The page size is kept as a string, so it can go straight into request parameters.
     */
    public static final String VALUE_PAGECOUNT = "10";
    
    
    /**
     * This has the same value as APP_VERSION, and CITY below matches FIELD_CITY, so either name in
     * each pair yields the same key.
     */
    public static final String API_VERSION_FIELD = "v";
    public static final String REQUEST_SUBJECT_URL = "news/news_list_v2_5.json";
    public static  final String CITY = "city";
    
    
        
    // 数据采集
    public static final String DATA_COLLECTION_UUID = "uuid";
    public static final String DATA_COLLECTION_TABLE = "table";
    public static final String FROM_WHERE = "from_where";
    
    
    
    //========================= 接口命令==========================================
    //二手房列表
    public static String HOUSE_SEARCH_URL = "esf/house_search.json";
    
    //二手房列表搜索页的筛选项目
    public static String SEARCH_OPTION_URL = "http://m.estate.example/api/v2/esf/house_option.json?appkey=YOUR_APP_KEY";
    //二手房详情页，一般详情页，单元详情页，地图详情页面的数据共用命令，根据是否提供小区名称和单元名称来显示不同界面
    public static String HOUSE_DETAIL_URL = "esf/house_info.json";
    
    //租房的地图模式搜索，根据经纬度和距离进行搜索 
    public static String RENT_HOUSE_MAP_URL = "esf/local_search.json";
    //出租房小区或者单元，无论是地图模式，还是列表模式都使用该接口
    public static String RENT_HOUSE_UNIT_URL = "esf/houserent_unit.json";
  
    /****************************************** 城市选择 *****************************************/
    public static String CMD_ALL_CITY_LIST_URL = "city/lists.json";
    
    public static String CMD_LOCATION_ALL_CITY = "city/geocity.json";

    /**
     * 分享下载地址列表接口
     */
    public static String APP_RECOMMENT_LIST_URL = "http://m.estate.example/api/recommend/android_recommend.json";
    /**
     * The address ends with an empty uuid parameter, so callers append the identifier to the
     * string as it is.
     */
    public static String LEJU_LOAN_URL = "http://loan.estate.example/?mod=m&f=app&uuid=";
    public static String CHECK_UPDATE_VERSION = "index/update.json";

    /**
     * 更新城市接口
     */
    public static String CMD_UPDATE_CITY_INFO = "city/city_info.json";

    /**
     * AdView appends this to the AD base URL, followed by '?' and the encoded request parameters.
     */
    public static final String CMD_PAGE_AD = "index/ad.json";
    public static final String CMD_PAGE_AD_2 = "index/ad2.json";
    
    public static final String CMD_PUSH_MESSAGE = "push/message.json";
    public static final String CMD_POLL_INTERVAL = "push/interval.json";
    public static final String CMD_POLL_MESSAGE = "push/poll.json";
    public static final String CMD_SETTING_MESSAGE = "push/setting.json";
    
    public static final String CMD_GET_YZCODE = "tehui/get_msg_code.json";
    public static final String CMD_USE_TEHUI = "tehui/apply.json";
    public static final String CMD_USE_EQUAN = "tehui/equan_apply.json";
    public static final String CMD_ESFCRIC_TEHUI = "tehui/equan.json";
    public static final String CMD_USE_EQUAN_BY_CODE = "tehui/checkcode.json";
    public static final String CMD_ESFCRIC_TEHUI_SINGLE = "tehui/equaninfo.json";
    
    public static final String CMD_NEWHOUSE_DICT = "xf/dict.json";
    public static final String CMD_NEWHOUSE_BUILDING_LIST = "xf/lists.json";
    public static final String CMD_NEWHOUSE_BUILDING_DETAIL = "xf/detail.json";
    /**
     * CMD_NEWHOUSE_NEARBY_LIST and CMD_NEWHOUSE_SAME_PRICE_LIST resolve to the same path as
     * CMD_NEWHOUSE_BUILDING_DETAIL, so the path alone does not tell the three apart.
     */
    public static final String CMD_NEWHOUSE_NEARBY_LIST = "xf/detail.json";
    public static final String CMD_NEWHOUSE_SAME_PRICE_LIST = "xf/detail.json";
    public static final String CMD_NEWHOUSE_BUILDING_COMMENTS = "xf/comments.json";
    
    
    public static final String CMD_CRICXF_SEARCH = "cricxf/search.json";
    public static final String CMD_CRICXF_CITY_INFO = "cricxf/city_info.json";
    public static final String CMD_CRICXF_OPTIONS = "cricxf/options.json";
    public static final String CMD_CRICXF_CITY_LIST = "cricxf/city.json";
    public static final String CMD_CRICXF_BLOCK = "cricxf/block.json";
    public static final String CMD_CRICXF_BUILDING = "cricxf/building.json";
    public static final String CMD_CRICXF_ROOMTYPE = "cricxf/roomtype.json";
    public static final String CMD_CRICXF_UNIT = "cricxf/unit.json";
    public static final String CMD_CRICXF_ROOM_LIST = "cricxf/room_list.json";
    public static final String CMD_CRICXF_ROOM = "cricxf/room.json";
    public static final String CMD_CRICXF_CODE = "cricxf/code.json";
    public static final String CMD_CRICXF_CHECK_CODE = "cricxf/checkcode.json";
    
    
    public static final String CMD_ESFCRIC_COMMUNITY = "cricesf/community.json";
    public static final String CMD_ESFCRIC_BUILDING = "cricesf/building.json";
    public static final String CMD_ESFCRIC_ROOM_LIST = "cricesf/room_list.json";
    public static final String CMD_ESFCRIC_DESCRIPTION = "cricesf/description.json";
    public static final String CMD_ESFCRIC_REPORT = "cricesf/report.json";
    public static final String CMD_ESFCRIC_WUYE = "cricesf/wuye.json";
    
}
