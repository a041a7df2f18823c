/*
 * String keys and fixed values for a shared-preferences store read through PreferenceUtils, plus
 * mode tags for capture and splicing. Flag values are text: DEFAULTVALUE is "0" and TRUE is "1",
 * so Boolean.parseBoolean gives false for both and comparisons must use equals. NULL is the
 * four-letter text "null", not a Java null. AnswerConstant and Constants pass it as the default
 * for PHONE, so a missing phone becomes a path segment named null. ADDRESS and Postion share a
 * description but have different keys, so they name separate entries. AUTO here is "auto" while
 * Constants.AUTO is "1", so importing the wrong class silently changes the value.
 */
package com.telnetro.sfa.bean.constant;

/**
 * Renaming a key strands any values already stored under the old key, because reads then look up
 * the new name.
 */
public class SPConstant {
    /**
     * 默认值
     */
    public static final String DEFAULTVALUE = "0";
    /**
     * 有些值没有 为null
     */
    public static final String NULL = "null";
    /**
     * TRUE
     */
    public static final String TRUE = "1";
    /**
     * SP文件中存储用户id
     */
    public static final String UID = "uid";
    /**
     * SP文件中存储用户电话
     */
    public static final String PHONE = "phone";
    /**
     * SP文件中存储用户密码
     */
    public static final String PASSWORD = "password";
    /**
     * SP文件中存储用户名
     */
    public static final String USERNAME = "username";
    /**
     * PLATFORM
     */
    public static final String ANDROID = "android";
    /**
     * SP文件中存储token
     */
    public static final String TOKEN = "token";
    /**
     * 手机设备 type 字段
     */
    public static final String DEVICE = "device";

    /**
     * SP 记录当前手机定位获取的 gps 值
     */
    public static final String GPS = "gps";

    /**
     * SP 记录当前手机定位获取的 Address 值
     */
    public static final String ADDRESS = "myLocationDesc";

    /**
     * SP 记录当前手机定位获取的 Address 值
     */
    public static final String Postion = "postionadress";

    /**
     * taskUid
     */
    public static final String TASKUID = "taskUid";
    /**
     * 北京 gps
     */
    public static final String BEIJING_GPS = "39.929986 116.395645";

    /**
     * 北京
     */
    public static final String BEIJING = "北京";

    /**
     * SP 城市名称
     */
    public static final String CITY = "city";

    /**
     * EditText onClick 监听
     */
    public static final String ONCLICK = "onClick";
    /**
     * 拍照 AUTO
     */
    public static final String AUTO = "auto";

    /**
     * Has no description; its only meaning is the literal key "modify".
     */
    public static final String MODIFY = "modify";
    /**
     * 日历三视图 CALENDAR
     */
    public static final String CALENDAR = "calendar";
    /**
     * 沿某个方向拼接
     */
    public static final String ISPLICING = "isSplicing";

    /**
     * FLASHSPLICING, VAGUESPLICING and TILTSPLICING equal FLASH, VAGUE and TILT with "1" appended,
     * so the splicing variants stay keys distinct from the plain ones.
     */
    public static final String FLASHSPLICING = "Flashlamp1";
    /**
     * 模糊拼接
     */
    public static final String VAGUESPLICING = "Vague1";
    /**
     * 斜拍拼接
     */
    public static final String TILTSPLICING = "Tilt1";

    /**
     * 请求黑色背景*
     */
    public static final String BLACK = "black";
    /**
     * 请求屏幕亮度模式*
     */
    public static final String SCREEN = "screen";

    /**
     * 持续拍摄
     */
    public static final String CONTINUOUSS = "continuousshooting";

    /**
     * DATAUP and DATAUPNEW are separate keys, so writing one never overwrites an entry stored
     * under the other.
     */
    public static final String DATAUP = "dataup";

    public static final String DATAUPNEW = "dataupnew";
    /**
     * 远景 flashlamp
     */
    public static final String FLASH = "Flashlamp";

    /**
     * 近景 vague
     */
    public static final String VAGUE = "Vague";
    /**
     * 斜拍 tilt
     */
    public static final String TILT = "Tilt";

    /**
     * 公司名称
     */
    public static final String COMPANY = "companyName";
    /**
     * 拼接引导图最近打开的值
     */
    public static final String STITCH_DIRECTION_TIPS = "stitch_direction_tips";
    /**
     * 定位获取的最近的城市
     */
    public static final String RECENT_CITY = "recent_city";
    /**
     * 循环盘逻辑，留存主题最初的id和次数
     */
    public static final String CYCLEPAN = "CYCLEPAN";
    /**
     * 目前循环到第几条
     */
    public static final String FENYEID = "FENYEID";

    /**
     * 有哪些值是保存到数据库的 值为range
     */
    public static final String RANGE = "range";
}
