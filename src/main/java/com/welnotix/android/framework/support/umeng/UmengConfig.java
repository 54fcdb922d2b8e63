/*
 * Holds fixed Chinese text labels as public static final String constants and as enum constants,
 * so callers can share one spelling of each event name, key or value instead of repeating
 * literals. Nothing here changes at runtime. Each enum stores its label, or two labels for
 * WelcomeActionType, in a field set by its private constructor and returns it through a getter.
 * Because the text is the value, renaming a constant is harmless, but editing a string changes
 * what every consumer of that label receives.
 */
package com.welnotix.android.framework.support.umeng;

/**
 * Every String field is a compile-time constant, so Java inlines its text into each class that
 * reads it; after editing a value, recompile every dependent class or they keep the old text.
 * Field names share one namespace across all banner sections, so each must stay unique in the
 * whole class.
 */
public class UmengConfig {
	// ============================================================
	// 监控：用户来自
	// ============================================================
	public static final String KEY_USER_FROM_TYPE = "用户来自";

	// ============================================================
	// 监控：DEFAULT
	// ============================================================
	public static final String OPERATION_DEFAULT = "默认操作";

	// ============================================================
	// 监控：操作成功与失败
	// ============================================================
	public static final String OPERATION_SUCCESS = "操作成功";
	public static final String OPERATION_FAIL = "操作失败";

	// ============================================================
	// 监控：分享
	// ============================================================

	// 分享房间的类型
	public static final String KEY_ROOM_SHARE_TYPE_ROOM = "分享房间类型";
	public static final String KEY_ROOM_SHARE_TYPE = "分享操作类型";
	public static final String KEY_ROOM_SHARE_STATUS = "分享操作状态";
	public static final String KEY_ROOM_SHARE_ACTION = "直播间分享统计";

	// ============================================================
	// 监控：登录注册
	// ============================================================
	public static final String KEY_ALL_USER_REGIST_AND_LOGIN_STATUS = "所有用户登录注册状态统计";
	/**
	 * The login and registration keys come in two sets, the KEY_ALL_USER ones and the user/origin
	 * ones; each text is different, so picking the wrong constant records under a separate label
	 * rather than failing.
	 */
	public static final String KEY_ALL_USER_LOGIN_STATUS = "所有用户登录状态";
	public static final String KEY_ALL_USER_REGIST_STATUS = "所有用户注册状态";
	public static final String KEY_USER_LOGIN_REGEDIST_STATUS = "用户登录注册状态";
	public static final String KEY_ORIGIN_LOGIN_STATUS = "用户登录状态";
	public static final String KEY_ORIGIN_REGEDIST_STATUS = "用户注册状态";

	// Socket连接失败的次数
	public static final String KEY_SOCKET_ERROR_ACTION = "Socket连接失败";

	// 送点赞的状态
	public static final String KEY_SEND_HEART_STATE = "送点赞状态";

	// 赠送礼物的统计、数量和名称
	public static final String KEY_SEND_GIFT_TYPE_ACTION = "礼物赠送统计";
	/**
	 * Keeps mobile-live gifts under a label apart from KEY_SEND_GIFT_TYPE_ACTION, while the count
	 * and name keys that follow carry no source distinction.
	 */
	public static final String KEY_SEND_MOBILE_GIFT_TYPE_ACTION = "手机直播礼物赠送统计";
	public static final String KEY_SEND_GIFT_COUNT = "礼物赠送的数量";
	public static final String KEY_SEND_GIFT_NAME = "礼物赠送的名称";

	// 添加好友
	public static final String KEY_ADD_FRIEND_ACTION = "添加好友统计";

	// 抢沙发数据统计
	public static final String KEY_GRAB_SOFA_COUNT_ACTION = "抢沙发事件统计";
	/**
	 * Three outcome labels for one attempt: a general failure, a failure for insufficient balance,
	 * and a success; nothing here maps an error to a label, so the caller chooses.
	 */
	public static final String KEY_GRAB_SOFA_FAIL = "抢沙发失败";
	public static final String KEY_GRAB_SOFA_NO_MONEY_FAIL = "抢沙发余额不足失败";
	public static final String KEY_GRAB_SOFA_SUCCESS = "抢沙发成功";

	// 页面点击与小窝跳转统计
	public static final String KEY_SETTINGS_PAGE_ITEM_CLICK = "设置页面各项点击状况";
	public static final String KEY_STAR_COIN_CENTER_ITEM_CLICK = "财富中心各项点击状况";
	public static final String KEY_RANK_PAGE_CLICK = "排行榜各页面查看状况";
	/**
	 * Each navigation path, from the live hall or from inside a room, its popup or its closed
	 * state, has its own distinct text.
	 */
	public static final String KEY_ROOM_PLAZA_GOTO_FAMILY_ROOM_STATISTICS = "直播大厅跳转家族房列表";
	public static final String KEY_ROOM_PLAZA_GOTO_GROUP_STATISTICS = "直播大厅跳转小窝";
	public static final String KEY_ROOM_PLAZA_GOTO_GROUP_CHAT = "直播大厅跳转小窝聊天";
	public static final String KEY_ROOM_PLAZA_GOTO_GROUP_PLAZA = "直播大厅跳转小窝大厅";
	public static final String KEY_ROOM_GOTO_GROUP_TOPMENU = "弹窗中跳转小窝";
	public static final String KEY_ROOM_GOTO_GROUP_STATISTICS = "直播间跳转小窝";
	public static final String KEY_ROOM_GOTO_GROUP_CLOSED = "关闭房间跳转小窝";

	// APP使用总时长
	public static final String KEY_APP_USAGE_TIME = "APP使用时长";
	// APP观看的视频的总时长
	public static final String KEY_APP_WATCH_VIDEO_TIME = "APP观看视频时长";
	// APP加载视频流的总时长
	public static final String KEY_APP_VIDEO_LOAD_TIME = "APP视频加载时长";

	// 百度广告显示
	public static final String KEY_BAIDU_AD_DISP = "百度广告显示";
	// 加载成功广告接口
	public static final String KEY_BAIDU_AD_DISP_START = "百度广告加载成功";
	// 广告展示完成接口
	public static final String KEY_BAIDU_AD_DISP_END = "百度广告显示完成";
	// 广告展示失败接口
	public static final String KEY_BAIDU_AD_DISP_ERROR = "百度广告加载异常";
	// 广告展示点击接口
	public static final String KEY_BAIDU_AD_DISP_CLICK = "百度广告点击";

	// 弹幕
	public static final String KEY_DANMU_CLICK_ACTION = "弹幕点击";
	/**
	 * Open and close are separate string labels rather than one key with a flag value.
	 */
	public static final String KEY_DANMU_OPEN = "弹幕开启";
	public static final String KEY_DANMU_CLOSE = "弹幕关闭";

	/**
	 * These two share wording; KEY_NEW_REGEDIT_SPEAK_COUNT_ACTION further down adds a three-day
	 * window to it, so all three remain distinct labels.
	 */
	public static final String KEY_NEW_REGEDIT_COUNT = "新注册用户数";
	public static final String KEY_NEW_GUY_SPEAK_COUNT = "新注册用户数发言率";

	// ==============直播界面加载时长和加载状态===============
	// 加载时长
	public static final String KEY_LOAD_TIME = "加载时长";
	// 加载状态
	public static final String KEY_LOAD_STATUS = "加载状态";

	// 房间切换选项卡
	public static final String KEY_USER_ROOM_SWITCH_TAB_EVENT = "房间切换选项卡事件";

	// 小窝聊天
	public static final String KEY_GROUP_SEND_MESSAGE_CLICK = "小窝聊天发送消息";
	/**
	 * Click and long-click sends have their own labels, and KEY_GROUP_SEND_MESSAGE_STATISTICS
	 * counts send-button presses under a third text.
	 */
	public static final String KEY_GROUP_SEND_MESSAGE_LONGCLICK = "小窝聊天发送消息长按";
	public static final String KEY_GROUP_SEND_MESSAGE_STATISTICS = "聊天发送消息按钮点击次数";

	// 注册页用户行为分析
	public static final String KEY_WELCOME_USER_ACTION_ANALYSE = "注册页用户行为分析";

	// 第一次安装使用后，退出应用后返回应用
	public static final String KEY_FIRST_QUIT_APP_BACK_AGAIN_ANALYSE = "第一次使用退出应用回到应用";

	// 新注册用户三天内发言率
	public static final String KEY_NEW_REGEDIT_SPEAK_COUNT_ACTION = "新注册用户三天内发言率";

	// 消息浮动按钮点击次数
	public static final String KEY_MESSAGE_FLOAT_ACTION = "消息浮动按钮点击次数";
	// 守护点击
	public static final String KEY_GUARD_ACTION = "守护点击";
	// 音频和视频切换状态的次数
	public static final String KEY_AUDIO_VIDEO_CHANGE_CLICK_ACTION = "音视频切换统计";
	/**
	 * One label per direction of the audio/video switch counted by the key above.
	 */
	public static final String KEY_AUDIO_OPEN = "切换到音频";
	public static final String KEY_VIDEO_OPEN = "切换到视频";
	/**
	 * Unlike most constants these two have no KEY_ prefix, so search by full name when looking for
	 * uses.
	 */
	public static final String USER_APPLY_LINE_VIDEO = "连麦申请";
	public static final String USER_APPLY_CLICK_LINE_VIDEO = "点击连麦申请";
	public static final String KEY_LIVE_ROOM_ALL_PAGE_EVENT = "直播间中间内容页";
	public static final String KEY_ENTER_STAR_ROOM_TYPE_ACTION = "进入直播间主播分类类型";
	public static final String KEY_STAR_ROOM_CLASSIFY_TYPE = "进入直播间主播类型";
	public static final String KEY_CLASSIFY_STAR_TYPE_TAG = "主播分类类型";
	public static final String KEY_MORE_STAR_TAG_CLICK_COUNT = "更多分类点击";
	public static final String KEY_BUY_VIP_STATUS = "购买或续费VIP事件统计";
	/**
	 * KEY_PAY_MODE_EVENT_NEW and KEY_PAY_MODE_EVENT have different text, so records under one
	 * never merge with the other; PayModeType below supplies per-method labels.
	 */
	public static final String KEY_PAY_MODE_EVENT_NEW = "充值";
	public static final String KEY_PAY_STATUS = "充值状态";
	public static final String KEY_PAY_MODE_EVENT = "充值方式";
	public static final String KEY_PAY_TYPE = "充值类型";
	public static final String KEY_SEARCH_ITEM_CLICK = "搜索_结果点击";
	public static final String KEY_LIVE_PLAZA_ACTION = "直播广场各页面加载";
	public static final String KEY_LIST_RECOMMENDED_POSITION_CLICK = "首页_推荐位点击";
	public static final String KEY_BANNER_CLICK_COUNT = "Banner广告点击";
	public static final String KEY_MOBILE_SHARE_ACTION = "申请开播直播间分享统计";
	public static final String KEY_MOBILE_SHARE_APPLY_PRES = "召唤好友帮忙";
	public static final String KEY_MOBILE_SHARE_HELP = "申请开播帮助说明";

	// 查看全部分类主播的统计
	public static final String KEY_CHECK_ALL_STAR_DATA_ACTION = "查看全部分类主播统计";

	// 进入直播间并成功观看视频的时间
	public static final String KEY_ENTRY_LIVE_ROOM_EVENT = "进入直播间并成功观看视频时间统计";

	// 统计顶部弹窗、底部弹窗等各种事件
	public static final String KEY_LIVE_ROOM_TOP_POP_MENU_ITEM_CLICK = "直播间顶部弹窗点击状况";
	public static final String KEY_LIVE_ROOM_BOTTOM_POPMENU_ITEM_CLICK = "直播间底部弹窗点击状况";
	/**
	 * From here the texts join segments with underscores, page first, then area and action, as in
	 * 传统直播间_礼物面板_充值按钮点击 with three segments.
	 */
	public static final String KEY_LIVE_ROOM_FOCUS_STAR_SUCCESS = "传统直播间_关注主播";
	public static final String KEY_LIVE_ROOM_ENTRY_COIN_CENTER_CLICK = "传统直播间_快捷入口_财富中心";
	public static final String KEY_LIVE_ROOM_GIFT_PANEL_RECHARGE_CLICK = "传统直播间_礼物面板_充值按钮点击";
	public static final String KEY_LIVE_ROOM_GIFT_PANEL_NO_ENOUGH_BALANCE_CLICK = "传统直播间_礼物面板_无余额时礼物点击";
	public static final String KEY_LEVEL_LIMIT_NOTICE_CLICK = "传统直播间_等级限制";

	/**
	 * Purchase flows come as success, failure and operation-success triples; the operation-success
	 * text gives the action its own segment, so 座驾中心_购买_操作成功 has three underscore parts where
	 * 座驾中心_购买成功 has two.
	 */
	public static final String KEY_LIVE_ROOM_GUARD_BUY_SUCCESS = "传统直播间_守护_开通成功";
	public static final String KEY_LIVE_ROOM_GUARD_BUY_FAILURE = "传统直播间_守护_开通失败";
	public static final String KEY_LIVE_ROOM_GUARD_BUY_OPERATION_SUCCESS = "传统直播间_守护_操作成功";

	public static final String KEY_MOUNT_MALL_BUY_SUCCESS = "座驾中心_购买成功";
	public static final String KEY_MOUNT_MALL_BUY_FAILURE = "座驾中心_购买失败";
	public static final String KEY_MOUNT_MALL_BUY_OPERATION_SUCCESS = "座驾中心_购买_操作成功";

	/**
	 * The recharge page's operation-success text has no action segment, so splitting 充值页面_操作成功 on
	 * underscores yields two parts, not three.
	 */
	public static final String KEY_RECHARGE_SUCCESS = "充值页面_充值成功";
	public static final String KEY_RECHARGE_FAILURE = "充值页面_充值失败";
	public static final String KEY_RECHARGE_OPERATION_SUCCESS = "充值页面_操作成功";

	public static final String KEY_CUTE_NUM_CENTER_BUY_SUCCESS = "靓号中心_购买成功";
	public static final String KEY_CUTE_NUM_CENTER_BUY_FAILURE = "靓号中心_购买失败";
	public static final String KEY_CUTE_NUM_CENTER_BUY_OPERATION_SUCCESS = "靓号中心_购买_操作成功";

	public static final String KEY_MOUNT_MALL_RENEW_SUCCESS = "座驾中心_续费成功";
	public static final String KEY_MOUNT_MALL_RENEW_FAILURE = "座驾中心_续费失败";
	public static final String KEY_MOUNT_MALL_RENEW_OPERATION_SUCCESS = "座驾中心_续费_操作成功";

	/**
	 * The membership center has both buy and renew triples, six labels in all, in the mount
	 * center's format.
	 */
	public static final String KEY_VIP_CENTER_BUY_SUCCESS = "会员中心_购买成功";
	public static final String KEY_VIP_CENTER_BUY_FAILURE = "会员中心_购买失败";
	public static final String KEY_VIP_CENTER_BUY_OPERATION_SUCCESS = "会员中心_购买_操作成功";
	public static final String KEY_VIP_CENTER_RENEW_SUCCESS = "会员中心_续费成功";
	public static final String KEY_VIP_CENTER_RENEW_FAILURE = "会员中心_续费失败";
	public static final String KEY_VIP_CENTER_RENEW_OPERATION_SUCCESS = "会员中心_续费_操作成功";

	/**
	 * Two header keys, each followed by short value labels in pairs: in/out, mic on/off,
	 * back/front camera and flash on/off.
	 */
	public static final String KEY_MOBILE_LIVE_ROOM = "手机直播间";
	public static final String KEY_MOBILE_LIVE_IN = "进入直播间";
	public static final String KEY_MOBILE_LIVE_OUT = "退出直播间";
	public static final String KEY_MOBILE_LIVE_FUNCTION = "手机直播间功能按键";
	public static final String KEY_MOBILE_LIVE_FUNCTION_MIC_ON = "麦克风开启";
	public static final String KEY_MOBILE_LIVE_FUNCTION_MIC_OFF = "麦克风关闭";
	public static final String KEY_MOBILE_LIVE_FUNCTION_CAMERA_BACK = "后置摄像头";
	public static final String KEY_MOBILE_LIVE_FUNCTION_CAMERA_FRONT = "前置摄像头";
	public static final String KEY_MOBILE_LIVE_FUNCTION_LAMP_ON = "闪光灯开";
	public static final String KEY_MOBILE_LIVE_FUNCTION_LAMP_OFF = "闪光灯关";

	public static final String KEY_MOBILE_LIVE_ROOM_FOCUSE_STAR = "手机直播间_关注主播";
	public static final String KEY_MOBILE_LIVE_ROOM_RECHARGE_CLICK = "手机直播间_礼物面板_充值按钮点击";
	public static final String KEY_MOBILE_LIVE_ROOM_NO_ENOUGH_BALANCE_CLICK = "手机直播间_礼物面板_无余额时礼物点击";

	public static final String KEY_MOBILE_LIVE_ACTION = "进行手机直播";
	public static final String KEY_MOBILE_LIVE_ACTION_CLOSE = "取消操作";
	public static final String KEY_MOBILE_LIVE_ACTION_EDIT_PIC = "编辑封面";
	public static final String KEY_MOBILE_LIVE_ACTION_BEGIN = "开始直播";
	public static final String KEY_MOBILE_LIVE_ACTION_END = "结束直播";

	public static final String KEY_EXCHANGE_STAR_COIN_EVENT = "柠檬兑换状态";
	public static final String KEY_GIFT_BOTTOM_ICON_CLICK = "底部送礼进入礼物面板";
	public static final String KEY_GIFT_PANEL_QUICK_CLICK = "快捷送礼进入礼物面板";
	public static final String KEY_GIFT_PANEL_CLICK_COUNT = "礼物弹出框点击";

	// PerfectAccount
	public static final String KEY_PERFECT_ACCOUNT = "完善收款账号";
	// DrawCash
	public static final String KEY_APPLY_DRAW_CASH = "申请提现";
	// ApplyMobileAnchor
	public static final String KEY_APPLY_MOBILE_ANCHOR = "申请手机开播";

	/**
	 * Each step label embeds its position and the total, 1/3 to 3/3, so adding a step means
	 * editing every denominator by hand.
	 */
	public static final String KEY_APPLY_MOBILE_ANCHOR_STEP_ONE = "申请直播1/3";
	public static final String KEY_APPLY_MOBILE_ANCHOR_STEP_TWO = "申请直播2/3";
	public static final String KEY_APPLY_MOBILE_ANCHOR_STEP_THREE = "申请直播3/3";

	// 退出登录
	public static final String KEY_LOGOUT_STATUS_EVENT = "退出登录事件";

	public static final String KEY_CONFIRM_LOGOUT = "确定退出登录";
	public static final String KEY_CANCLE_LOGOUT = "取消退出登录";
	public static final String KEY_START_UP_EVENT = "应用启动计数";

	public static final String KEY_QQ_CUSTOMER_SERVICE = "联系么么QQ客服";

	/**
	 * getValue returns each constant's Chinese label, while name() still returns the Java
	 * identifier, so logging name() gives MODIFY_PASSWORD rather than the label; valueOf accepts
	 * only identifiers, never label text.
	 */
	public enum SettingsPageItem {
		MODIFY_PASSWORD("修改密码"),
		STAR_NOTIFY("开播提醒"),
		BROADCAST_TRACK("广播跑道"),
		GIFT_TRACK("礼物跑道"),
		ENTERY_MESSAGE("进场信息"),
		TEXT_MARQUEE("弹幕开关"),
		BEAUTY_CLOCK("美女闹钟"),
		APP_RECOMMEND("应用推荐"),
		ABOUT_MEME("关于么么直播"),
		LOGOUT("退出登录"),
		BIND_TELEPHONE("绑定手机号码"),
		VIP_HIDE("隐藏VIP"),
		GIFT_EFFECT("礼物特效开关"),
		MOUNT_EFFECT("座驾特效开关"),
		VIDEO_STREAM_EFFECT("视频流线路切换"),
		QUICK_MESAAGE("快捷消息"),
		BLACKLIST("好友黑名单"),
		FRIEND_REQUEST_MUTE("好友请求静音"),
		FRIEND_MESSAGE_MUTE("好友消息静音");

		/**
		 * Assigned only by the constructor and never exposed for writing, so each label stays
		 * fixed for the life of the process; the label fields of every enum below follow the same
		 * rule.
		 */
		private String mValue;

		private SettingsPageItem(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	/**
	 * RECHARGE here has the same text as LiveRoomPopMenuItem.RECHARGE and KEY_PAY_MODE_EVENT_NEW,
	 * so the label alone does not show which list it came from.
	 */
	public enum StarCoinCenterItem {
		AWARD_MISSION("有奖任务"),
		DAILY_ATTENDANCE("每日签到"),
		UPGRAD_VIP("特权VIP"),
		MOUNT_MALL("酷炫座驾"),
		RECHARGE_RECORD("充值记录"),
		RECHARGE("充值"),
		COST_RECORD("消费记录"),
		RECEIVE_GIFT_RECORD("收礼记录");

		private String mValue;

		private StarCoinCenterItem(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	/**
	 * Identifiers are mixed case, so valueOf needs that exact spelling, e.g.
	 * Success_Buy_Normal_Vip; the eight values are buy or renew, success or failure, for two
	 * tiers: 2 × 2 × 2.
	 */
	public enum BuyVipStatus {
		Success_Buy_Normal_Vip("购买VIP成功"),
		Fail_Buy_Normal_Vip("购买VIP失败"),
		Success_Renew_Normal_Vip("续费VIP成功"),
		Fail_Renew_Normal_Vip("续费VIP失败"),
		Success_Buy_Extreme_Vip("购买至尊VIP成功"),
		Fail_Buy_Extreme_Vip("购买至尊VIP失败"),
		Success_Renew_Extreme_Vip("续费至尊VIP成功"),
		Fail_Renew_Extreme_Vip("续费至尊VIP失败");

		private String mValue;

		private BuyVipStatus(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}
	}

	public enum RankPage {
		RANK_STAR("明星榜"),
		WEALTH_RANK("富豪榜"),
		GIFT_RANK("礼物之星"),
		WONDER_GIFT("奇迹之星");

		private String mValue;

		private RankPage(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	/**
	 * Most pages have a matching "more" variant, but RECENT_ROOM has none, giving nine values
	 * rather than ten.
	 */
	public enum LivePlazaPage {
		ALL_ROOM("大厅"),
		ALL_ROOM_MORE("大厅更多"),
		HOT_ROOM("热门"),
		HOT_ROOM_MORE("热门更多"),
		LBS_ROOM("同城"),
		LBS_ROOM_MORE("同城更多"),
		RECENT_ROOM("看过"),
		ROOM_LIST("房间"),
		ROOM_LIST_MORE("房间更多");
		private String mValue;

		private LivePlazaPage(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	public enum LiveRoomPopMenuItem {
		FOCUS_STAR("关注主播"),
		STAR_ZONE("主播档案"),
		SHARE_LIVE("分享给朋友"),
		ADD_SHORTCUT("添加到桌面"),
		GIFT_PANEL("礼物面板"),
		SEND_FEATHER("送么么"),
		RECHARGE("充值"),
		STAR_COIN_CENTER("财富中心"),
		MODIFY_NICKNAME("修改昵称"),
		BROADCAST("广播"),
		SONG_ORDER("点歌"),
		WONDER_GIFT("奇迹礼物"),
		SETTINGS("设置"),
		SLOT_MACHINE_GAME("摇奖游戏"),
		ADVICE_ME("意见反馈"),
		ACCUSE_STAR("举报主播"),
		SEND_MESSAGE("发送消息"),
		SHOW_GIFT_MARKET("展示礼物弹窗");

		private String mValue;

		private LiveRoomPopMenuItem(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	public enum LiveRoomPageItem {
		DATA_CARD_PAGE("主播资料页"),
		MULTI_PAGE("综合信息页"),
		PUBLIC_CHAT_PAGE("公聊信息页"),
		PRIVATE_CHAT_PAGE("私聊信息页"),
		AUDIENCE_PAGE("观众榜页"),
		MICRO_PHONE_ORDER("麦序");

		private String mValue;

		private LiveRoomPageItem(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	/**
	 * Identifiers are in camel case rather than upper case, so valueOf needs these exact forms.
	 */
	public enum PayModeType {
		Alipay("支付宝支付"),
		AlipayWeb("支付宝网页"),
		WechatPay("微信支付"),
		Tenpay("财付通支付"),
		PayPal("贝宝支付"),
		BankCard("银联支付"),
		HandSet("手机话费充值"),
		HandSetCard("手机充值卡"),
		GameCard("游戏点卡"),
		ComputerPay("通过电脑充值");

		private String mValue;

		private PayModeType(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}
	}

	public enum RoomShareType {
		QQ_SHARE("QQ分享"),
		QQ_ZONE_SHARE("QQ空间分享"),
		SINA_WEIBO_SHARE("Sina微博分享"),
		WECHAT_SHARE("微信分享"),
		WECHAT_FRIEND_SHARE("微信朋友圈分享"),
		MEME_FRIEND("么么好友分享"),
		COPY_LINK("复制链接分享");

		private String mShareType;

		private RoomShareType(String shareType) {
			this.mShareType = shareType;
		}

		/**
		 * This getter is named getShareType, not getValue, so code written against the other
		 * enums' getter will not compile here.
		 */
		public String getShareType() {
			return this.mShareType;
		}

	}

	public enum AnchorModeType {
		MOBILE_FAIL("手机号码格式有误"),
		IDCARD_FAIL("身份证信息有误"),
		EMAIL_FAIL("邮箱格式有误"),
		AGENT_FAIL("经纪人ID有误"),
		VIDEO_UPLOAD_SUCCESS("视频上传成功"),
		VIDEO_UPLOAD_FAIL("视频上传失败"),
		APPLY_BEGIN("申请主播"),
		APPLY_SUCCESS("申请成功"),
		APPLY_FAIL("申请失败");

		private String mValue;

		private AnchorModeType(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}
	}

	public enum MobileGiftModeType {
		ENTRY_RECHARGE("点击余额"),
		ENTRY_RECHARGE_AUTO("余额不足"),
		FREE_GIFT("赠送免费礼物"),
		OPEN_GIFT_VIEW("打开礼物面板"),
		CLOSE_GIFT_VIEW("关闭礼物面板"),
		DRAW_SUCCESS("提现成功"),
		DRAW_FAIL("提现失败");

		private String mValue;

		private MobileGiftModeType(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}
	}

	/**
	 * DRAW_SUCCESS and DRAW_FAIL have the same text as the like-named constants in
	 * MobileGiftModeType, so a consumer holding only the label cannot tell which enum produced it.
	 */
	public enum DrawCashModeType {
		CASH_BEGIN("提现操作"),
		CASH_SMALL("金额小于300"),
		CASH_NO_AMPLE("维C不足"),
		DRAW_SUCCESS("提现成功"),
		DRAW_FAIL("提现失败");

		private String mValue;

		private DrawCashModeType(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}
	}

	public enum PerfectAccountModeType {
		EDIT_BEGIN("填写资料"),
		EDIT_END("编辑成功"),
		EDIT_FAIL("编辑失败"),
		CARD_NUMBER_FAIL("银行账号有误"),
		BANK_ADDRESS_FAIL("开户行信息有误");

		private String mValue;

		private PerfectAccountModeType(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}

	}

	/**
	 * Holds two strings per constant: getActionType returns the Chinese label and getActionName
	 * the lower-case ASCII word, the reverse of what the names suggest; for LOGIN they give 注册登录
	 * and login.
	 */
	public enum WelcomeActionType {
		LOOK_AROUND("跳过", "lookaround"),
		LOGIN("注册登录", "login"),
		QQ_LOGIN("QQ登录", "qqlogin"),
		SINA_LOGIN("sina登录", "sinalogin"),
		FAST_REGISTER("3秒注册", "fastregister"),
		QUIT("退出", "quit"),
		HOME("Home键退出", "home");
		private String mActionType;
		private String mActionName;

		/**
		 * The constructor takes the label first and the ASCII word second; swapping them in a new
		 * constant would silently invert the two getters.
		 */
		private WelcomeActionType(String actionType, String actionName) {
			this.mActionType = actionType;
			this.mActionName = actionName;
		}

		public String getActionType() {
			return this.mActionType;
		}

		public String getActionName() {
			return this.mActionName;
		}
	}

	/**
	 * Each sign-in origin returns its label from getValue; no switch over this enum appears in
	 * this class, so adding an origin here touches no other member.
	 */
	public enum UserSource {
		SINA("新浪微博"),
		QQ("QQ互联"),
		WeiXin("微信登陆"),
		XIAOMI("小米登陆"),
		OFFICIAL("官网注册");

		private String mValue;

		private UserSource(String value) {
			this.mValue = value;
		}

		public String getValue() {
			return this.mValue;
		}
	}

}
