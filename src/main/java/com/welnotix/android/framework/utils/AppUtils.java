/*
 * Static helpers used across the app. They check which app is in the foreground through
 * ActivityManager, and turn server result codes into dialogs or toasts, sometimes also clearing
 * cached login data or scheduling an exit. They also toggle list empty views, format durations,
 * and read CPU details from /proc and /sys into the shared static array sArmArchitecture. Other
 * helpers start activities looked up by class name and keep a per-phone-number daily SMS count in
 * Preferences, under keys built from a constant plus "_" plus the number.
 */
package com.welnotix.android.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welnotix.android.cloudapi.ResultCode;
import com.welnotix.android.framework.R;
import com.welnotix.android.framework.base.BaseApplication;
import com.welnotix.android.framework.control.command.Command;
import com.welnotix.android.framework.control.command.CommandCenter;
import com.welnotix.android.framework.modules.CommandID;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.storage.cache.ObjectCacheID;
import com.welnotix.android.framework.storage.environment.Preferences;
import com.welnotix.android.framework.widget.dialog.StandardDialog;
import com.welnotix.android.framework.widget.dialog.StandardPromptDialog;
import com.welnotix.android.sdk.lib.util.DateUtils;
import com.welnotix.android.sdk.lib.util.StringUtils;
import com.welnotix.android.sdk.lib.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <h2>实现常用工具的功能</h2>
 */

public class AppUtils {

    /**
     * Preference keys. The two SMS keys are always suffixed with "_" and the phone number, so each
     * number keeps its own date and count.
     */
    public static final String REPORT_APP_INFO_TIME = "report_app_info_time";
    public static final String SEND_SMS_COUNT_WITH_CURRENT_DATE = "send_sms_count_with_current_date";
    public static final String SEND_SMS_DATE = "send_sms_date";

    /**
     * Hours per day, used to split an hour total into days and to carry a rounded-up hour into the
     * next day.
     */
    private static final int HOUR_PER_DAY = 24;

    public static final int FILTER_ALL_APP = 0;
    public static final int FILTER_SYSTEM_APP = 1;
    public static final int FILTER_THIRD_APP = 2;
    public static final int FILTER_SDCARD_APP = 3;

    private static final String FRUIT_GAME_PKG = "air.com.h2339.hunting";

    /**
     * Returns true only when the top activity of the most recent running task has a class name
     * containing FRUIT_GAME_PKG. getRunningTasks(1) asks for one task, and a null or empty list
     * gives false.
     */
    public static boolean isFuitGameForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isForMostProcess = false;
		List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
		if ((null != task) && (task.size() > 0)) {
			ActivityManager.RunningTaskInfo taskInfo = task.get(0);
			ComponentName cn = taskInfo.topActivity;
			isForMostProcess = (null != cn) && (cn.getClassName().contains(FRUIT_GAME_PKG));
		}
		return isForMostProcess;
	}
    
    /**
     * Finds this app's process by comparing process names with the package name. The first match
     * decides the result, which is true only if its importance is IMPORTANCE_FOREGROUND; a null
     * list or no match gives false.
     */
    public static boolean isForeground() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = BaseApplication.getApplication().getPackageName();
        boolean isForMostProcess = false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (StringUtils.equal(appProcess.processName, packageName)) {
                    isForMostProcess = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    break;
                }
            }
        }
        return isForMostProcess;
    }

    /**
     * <h2>检查错误码</h2>
     *
     * @param errorCode 错误码
     * @return 判读错误码以及对应的解封时间是否正常
     */
    public static boolean checkErrorCode(int errorCode, long enableTime) {
        // Only FREEZE_USER is handled here, and that branch always returns true after prompting.
        // Every other code goes to the one-argument overload.
        boolean checkResult = true;
        if (errorCode == ResultCode.FREEZE_USER.getCode()) {
            // This is the framework's own ActivityManager, written out in full because
            // android.app.ActivityManager is already imported.
            Activity currentActivity = com.welnotix.android.framework.base.ActivityManager.instance().getCurrentActivity();
            String text = BaseApplication.getApplication().getString(R.string.exit_user_ever);
            // An enableTime of zero or less keeps the message without an unfreeze time; a positive
            // value adds the time formatted as YYYYMMDD_HHMM.
            if (enableTime > 0) {
                text = String.format(BaseApplication.getApplication().getString(R.string.exit_user), "，"
                        + " 将于 " + TimeUtils.millisToTime(enableTime, TimeUtils.DateFormat.YYYYMMDD_HHMM) + " 解封");
            }
            // A dialog needs a live activity window, so when there is no current activity or it is
            // finishing, the same text is shown as a toast.
            if (currentActivity != null && !currentActivity.isFinishing()) {
				StandardPromptDialog dialog = new StandardPromptDialog(currentActivity,null);
				dialog.setConfirmButtonVisibility(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setPromptText(text);
				dialog.setDeputyPromptText(currentActivity.getString(R.string.exit_user_contact));
				dialog.setConfirmButtonText("知道了");
				dialog.show();
            } else {
                PromptUtils.showToast(text);
            }

        } else {
            // The one-argument overload calls back here with enableTime 0 only for FREEZE_USER,
            // and that case never reaches this line, so the two overloads cannot loop.
            checkResult = checkErrorCode(errorCode);
        }
        return checkResult;
    }

    /**
     * <h2>检查错误码</h2>
     *
     * @param errorCode 错误码
     * @return 判读错误码以及对应的解封时间是否正常
     */
    public static boolean checkErrorCode(int errorCode) {
        // Returns true when the code was handled with a prompt: frozen user, frozen device,
        // expired token, invalid parameter, or any other known ResultCode except ERROR_GENERAL.
        // ERROR_GENERAL and codes not found in ResultCode return false without any prompt.
        boolean checkResult = true;
        if (errorCode == ResultCode.FREEZE_USER.getCode()) {
            checkResult = checkErrorCode(errorCode, 0);
        } else if (errorCode == ResultCode.FREEZE_DEVICE.getCode()) {
            // 5L is the format argument of the message, and the exit is scheduled after 5000 ms.
            PromptUtils.showToast(BaseApplication.getApplication().getString(R.string.exit_device, 5L));
            BaseApplication.exitInMillSeconds(5000L);
        } else if (errorCode == ResultCode.ACCESS_TOKEN_EXPIRED.getCode()) {
            // Both the access token and the user info are removed from the cache, so later reads
            // find no login state.
            Cache.delete(ObjectCacheID.ACCESS_TOKEN);
            Cache.delete(ObjectCacheID.USER_INFO);
            PromptUtils.showToast(R.string.code_error_token_invalid);
        } else if (errorCode == ResultCode.PARAMETER_NOT_VALID.getCode()) {
            PromptUtils.showToast(R.string.code_error_password_invalid);
        } else {
            // ERROR_GENERAL skips the lookup and falls through to false, so no toast is shown for
            // it.
            if (errorCode != ResultCode.ERROR_GENERAL.getCode()) {
                for (ResultCode err : ResultCode.values()) {
                    if (err.getCode() == errorCode) {
                        PromptUtils.showToast(err.getMsg());
                        // The first ResultCode with a matching code shows its message and ends the
                        // method with true.
                        return true;
                    }
                }
            }
            checkResult = false;
        }
        return checkResult;
    }

    /**
     * <h2>更新Empty状态</h2>
     *
     * @param pullListView 下拉刷新列表
     */
    public static void updateEmptyStatus(ListView pullListView) {
        // Does nothing when the list is null or has no empty view set.
        if (pullListView != null) {
            View view = pullListView.getEmptyView();
            if (view != null) {
                // The adapter count includes header and footer views, so they are subtracted. For
                // example, a count of 3 with one header and one footer leaves 1 real item, so the
                // list is not empty.
                boolean isEmpty = !(pullListView.getAdapter() != null && (pullListView.getAdapter().getCount() - pullListView.getFooterViewsCount() - pullListView.getHeaderViewsCount() > 0));
                // Exactly one of the empty view and the list is visible after this.
                view.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                pullListView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * <h2>创建容器</h2>
     *
     * @param child 容器的子元素
     * @return 容器
     */
    public static FrameLayout createContainer(View child) {
        // The container uses the child's context and fills its parent in both directions.
        FrameLayout container = new FrameLayout(child.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(child);
        return container;
    }

    /**
     * <h2>创建容器</h2>
     *
     * @param child 容器的子元素
     * @param color 容器的背景颜色
     * @return 容器
     */
    public static FrameLayout createContainer(View child, int color) {
        FrameLayout container = createContainer(child);
        container.setBackgroundColor(color);
        return container;
    }

    /**
     * <p> 将毫秒时间戳格式化为 分钟:秒 的格式</p>
     */

    public static String formatTimeByMilliseconds(long time) {
        long seconds = time / 1000;
        long min = seconds / 60;
        seconds = seconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(min + ":");
        if (seconds < 10) {
            sb.append(0);
        }
        return sb.append(seconds).toString();
    }

    /**
     * <p>将毫秒时间戳格式化为 天===小时===分钟 的格式</p>
     */
    public static String formatTime2ByMilliseconds(long time) {
        // Any leftover seconds round the minute up, and the carry moves into hours and days; a
        // zero unit is left out, so an input under one second gives "". For example, 3599001 ms
        // gives 3599 s, which is 59 min 59 s. The minute rounds up to 60 and carries into 1 hour,
        // so the result is "1小时".
        long seconds = time / 1000;
        long min = seconds / 60;
        long hour = min / 60;
        long day = hour / HOUR_PER_DAY;

        seconds = seconds % 60;
        min = min % 60;
        hour = hour % HOUR_PER_DAY;

        if (seconds > 0) {
            min++;
        }

        if (min == 60) {
            min = 0;
            hour++;
        }

        // The hour only carries into days when day is already above 0. With day 0, for example 23
        // h 59 min 30 s, the hour stays at 24 and prints as 24 hours.
        if (hour == HOUR_PER_DAY && day > 0) {
            hour = 0;
            day++;
        }

        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (min > 0) {
            sb.append(min).append("分钟");
        }
        return sb.toString();
    }

    /**
     * <p>获取距下一整分钟的毫秒数</p>
     */
    public static long nextMinute() {
        // Moves one minute ahead and clears the seconds and milliseconds to reach the next
        // whole-minute boundary. For example, at 12:00:40.250 the target is 12:01:00.000, giving
        // 19750 ms. Exactly on a boundary the result is 60000, not 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + 60 * 1000);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    /**
     * Left-pads with zeros by adding 10^stringLength and keeping the last stringLength characters.
     * For example, 42 with length 5 becomes 100042 and then "00042". A longer number keeps only
     * its low digits: 123456 with length 3 becomes 124456 and then "456".
     */
    public static String numberToString(long originNum, int stringLength) {
        int base = 1;
        for (int i = 0; i < stringLength; i++) {
            base *= 10;
        }
        String result = String.valueOf(originNum + base);
        int oldLength = result.length();
        result = result.substring(oldLength - stringLength, oldLength);
        return result;
    }

    public static boolean isListHeaderOrFooter(ListView list, int position) {
        int headerCount = list.getHeaderViewsCount();
        int footerCount = list.getFooterViewsCount();
        // Positions include headers, and the adapter count includes footers. For example, with 2
        // headers, 1 footer and an adapter count of 10, positions 0, 1 and 9 return true.
        return (position < headerCount || position >= list.getAdapter().getCount() - footerCount);
    }

    /**
     * Copies the list into a new array of the same size, keeping the order.
     */
    public static String[] listToArray(List<String> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * 获取头像宽度
     *
     * @param container 父View
     * @return 头像宽度
     */
    public static int getHeadPortraitWidth(View container) {
        // Uses 42 dp as the default size.
        return getHeadPortraitWidth(container, 42);
    }

    /**
     * 获取头像宽度
     *
     * @param container 父View
     * @return 头像宽度
     */
    public static int getHeadPortraitWidth(View container, int defDp) {
        int width = DisplayUtils.dp2px(defDp);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Only a positive layout width overrides the default; MATCH_PARENT and WRAP_CONTENT are
        // negative, so they fall back to defDp converted to pixels.
        if (params != null && params.width > 0) {
            width = params.width;
        }
        return width;
    }

    /**
     * 获取头像高度
     *
     * @param container 父View
     * @return 头像高度
     */
    public static int getHeadPortraitHeight(View container) {
        return getHeadPortraitHeight(container, 42);
    }

    /**
     * 获取头像高度
     *
     * @param container 父View
     * @return 头像高度
     */
    public static int getHeadPortraitHeight(View container, int defDp) {
        int height = DisplayUtils.dp2px(defDp);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // As with width, a non-positive layout height falls back to defDp converted to pixels.
        if (params != null && params.height > 0) {
            height = params.height;
        }
        return height;
    }
    
    /**
     * The activity class is resolved by name at run time, so there is no compile-time reference to
     * it. If the class is absent, the ClassNotFoundException is printed and nothing starts.
     */
    public static void entryRechargeActivity(Context context){
    	 try {  
             Class pay = Class.forName("com.welnotix.android.pay_platform.PayActivity");  
             
             Intent intent = new Intent(context, pay);
             context.startActivity(intent);
         } catch (ClassNotFoundException e) {  
             e.printStackTrace();  
         } 
    }
    
    public static void entryRechargeActivity(Context context, String channelName){
   	 try {  
            Class pay = Class.forName("com.welnotix.android.pay_platform.PayActivity");  
            
            Intent intent = new Intent(context, pay);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {  
            e.printStackTrace();  
        }
   }
    
   /**
    * Starts the login activity, resolved by class name; if the class is missing, only the stack
    * trace is printed.
    */
   public static void entryLoginActivity(Context context){
	   	 try {  
	            Class login = Class.forName("com.welnotix.android.activity.user.account.LoginActivity");  	            
	            Intent intent = new Intent(context, login);
	            context.startActivity(intent);
	        } catch (ClassNotFoundException e) {  
	            e.printStackTrace();  
	        } 
   }
   
   public static void entryPayResultActivity(Context context,boolean payStatus, long rechargeCoinNum){
	   	 try {  
	            // The calling activity is finished before the class lookup, so it is gone even if
	            // PayResultActivity cannot be found.
	            if(context instanceof Activity){
	            	((Activity)context).finish();
	            }
	            
	            Class pay = Class.forName("com.welnotix.android.pay_platform.PayResultActivity");  
	            
	            Intent intent = new Intent(context, pay);
	            
	            // The result screen receives the outcome under "pay_status" and the coin amount
	            // under "recharge_coin_num".
	            intent.putExtra("pay_status", payStatus);
                intent.putExtra("recharge_coin_num", rechargeCoinNum);
                
	            context.startActivity(intent);
	        } catch (ClassNotFoundException e) {  
	            e.printStackTrace();  
	        } 
   }
   
    /**
     * Only the positive button gets a listener, and it opens the login screen; the negative button
     * uses the dialog's own default behavior.
     */
    public static void showLoginAlertDialog(final Context context){
        StandardDialog standardDialog = new StandardDialog(context);
        standardDialog.setPositiveButtonText(R.string.login_immediately);
        standardDialog.setNegativeButtonText(R.string.later);
        standardDialog.setContentText(R.string.login_dialog_content);
        standardDialog.setPositiveButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entryLoginActivity(context);
            }
        });
        standardDialog.show();
    }

	/**
	 * Same as showLoginAlertDialog, but the caller supplies the button and content texts.
	 */
	public static void showDifferentLoginAlertDialog(final Context context,String btnText1,String btnText2,String contentText) {
		StandardDialog standardDialog = new StandardDialog(context);
		standardDialog.setPositiveButtonText(btnText1);
		standardDialog.setNegativeButtonText(btnText2);
		standardDialog.setContentText(contentText);
		standardDialog
				.setPositiveButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						entryLoginActivity(context);
					}
				});
		standardDialog.show();
	}

    /**
     * Shared CPU cache filled by getCpuArchitecture. Slot 0 holds "ARM" or "INTEL", slot 1 an
     * Integer that is the ARM version or the cpu family, and slot 2 "neon" or "atom".
     */
    static Object[] sArmArchitecture = new Object[3];

    /**
     * <h2>获取Cpu架构信息</h2>
     *
     * @return String[0] 系列架构<br>
     * Object[1] 系列架构版本号<br>
     * Object[2] 特殊标示<br>
     */
    public static Object[] getCpuArchitecture() {
        // /proc/cpuinfo is parsed only while slot 1 is null or -1; otherwise the cached values are
        // returned as they are.
        if (sArmArchitecture[1] == null || (Integer) sArmArchitecture[1] == -1) {
            try {
                InputStream inputStream = new FileInputStream("/proc/cpuinfo");
                InputStreamReader ir = new InputStreamReader(inputStream);
                BufferedReader br = new BufferedReader(ir);
                try {
                    String nameProcessor = "Processor";
                    String nameFeatures = "Features";
                    String namemodel = "model name";
                    String nameCpuFamily = "cpu family";

                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }

                        // pair[0]是属性名称，pair[1]是属性值。
                        String[] pair = line.split(":");
                        // Lines without exactly one colon, including ones with an empty value
                        // after the colon, are skipped.
                        if (pair.length != 2)
                            continue;

                        String key = pair[0].trim();
                        String val = pair[1].trim();
                        // The Processor key must match exactly, including case, while the other
                        // keys are matched ignoring case.
                        if (key.compareTo(nameProcessor) == 0) {
                            // Collects the digits that directly follow "ARMv". For example, "ARMv7
                            // Processor rev 3 (v7l)" gives "7", so slot 1 becomes 7. If no digits
                            // are found, parseInt throws, and the outer catch ends the whole parse
                            // with only the slots set so far.
                            int armIndex = val.indexOf("ARMv");
                            String subString = "";
                            for (int i = (armIndex + 4); i < val.length(); i++) {
                                String temp = "" + val.charAt(i);
                                if (temp.matches("\\d")) {
                                    subString += temp;
                                } else {
                                    break;
                                }
                            }
                            sArmArchitecture[0] = "ARM";
                            sArmArchitecture[1] = Integer.parseInt(subString);
                        } else if (key.compareToIgnoreCase(nameFeatures) == 0) {
                            // AMR的特征
                            if (val.contains("neon")) {
                                sArmArchitecture[2] = "neon";
                            }
                        } else if (key.compareToIgnoreCase(namemodel) == 0) {
                            // X86默认为atom的特征，也需要根据名称来判断
                            if (val.contains("Intel")) {
                                // An Intel model name switches the family to INTEL and sets the
                                // atom marker, overwriting an earlier ARM value.
                                sArmArchitecture[0] = "INTEL";
                                sArmArchitecture[2] = "atom";
                            }
                        } else if (key.compareToIgnoreCase(nameCpuFamily) == 0) {
                            // CPUFamily
                            sArmArchitecture[1] = Integer.parseInt(val);
                        }
                    }
                } finally {
                    // Closes the readers and the stream even when parsing throws.
                    br.close();
                    ir.close();
                    inputStream.close();
                }
            } catch (Exception e) {
                // Any failure is printed, and the array is returned with whatever was filled
                // before the failure.
                e.printStackTrace();
            }
        }

        return sArmArchitecture;
    }

    /**
     * <h2>是否arm架构的Cpu</h2>
     *
     * @return 是否arm系列
     */
    public static boolean isArmCPU() {
        try {
            Object[] arch = getCpuArchitecture();
            // The comparison ignores case, so the stored "ARM" matches "Arm". A null slot 0 gives
            // false.
            if (arch != null && "Arm".equalsIgnoreCase((String) arch[0])) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * <h2>是否armV7</h2>
     *
     * @return 是否armv7指令集
     */
    public static boolean isArmV7CPU() {
        try {
            Object[] arch = getCpuArchitecture();
            // If slot 0 is "ARM" but slot 1 is still null, unboxing throws and the catch returns
            // false.
            if (arch != null && "Arm".equalsIgnoreCase((String) arch[0]) && (Integer) arch[1] >= 7) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * <h2>是否armV5</h2>
     *
     * @return 是否armv5指令集
     */
    public static boolean isArmV5CPU() {
        try {
            Object[] arch = getCpuArchitecture();
            // Version 5 and lower count as ARMv5 here, and a null version is caught and returns
            // false.
            if (arch != null && "Arm".equalsIgnoreCase((String) arch[0]) && (Integer) arch[1] <= 5) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * <h2>获取cpu的个数</h2>
     *
     * @return cpu的核数
     */
    public static int getNumCores() {
        // Counts the entries cpu0 to cpu9 under /sys/devices/system/cpu. The pattern allows a
        // single digit only, so cpu10 and higher are not counted. If listFiles returns null,
        // reading its length throws, and the count stays at the default of 1.
        int count = 1;
        try {
            // Private Class to display only CPU devices in the directory listing
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by a single digit number
                    return Pattern.matches("cpu[0-9]", pathname.getName());
                }
            }
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            count = files.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * <h2>获取cpu0的最大频率</h2>
     *
     * @return cpu的频率
     */
    public static long getCpuFrequence() {
        long freq = 0;
        try {
            // Parses the first output line as a number. It returns 0 if the process cannot be
            // started or prints no number.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            // The reader is closed and the process destroyed before parsing, so a
            // NumberFormatException from a null or non-numeric line happens after both are
            // released.
            reader.close();
            process.destroy();
            freq = Long.parseLong(line);
        } catch (IOException | NumberFormatException ex) {
            ex.printStackTrace();
        }

        return freq;
    }

    /**
     * <h2>获取CPU的使用率</h2>
     *
     * @return top 输出的第一行非空内容
     */
    public static String getCUPUserRate() {
        // Runs top once and keeps the first non-blank line followed by "\n". Any exception is
        // ignored, so the result may be an empty string.
        StringBuffer tv = new StringBuffer();
        try {
            Process p = Runtime.getRuntime().exec("top -n 1");
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while (true) {
                String Result = br.readLine();
                if (Result == null)
                    break;
                if (Result.trim().length() < 1) {
                    continue;
                } else {
                    tv.append(Result + "\n");
                    break;
                }
            }
            br.close();
            p.destroy();
        } catch (Exception e) {

        }
        return tv.toString();
    }

    /**
     * <p>删除cookie</p>
     */
    public static void removeCookie(Context context) {
        // CookieSyncManager.getInstance requires createInstance to be called first. Removing all
        // cookies and then calling sync writes the removal to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static int getmSendsmsCount(String phoneNum) {
        // The stored date and today are both compared as the strings DateUtils.formatDate returns
        // for style 0.
        String currentSendSmsDate = Preferences.getString(SEND_SMS_DATE + "_" + phoneNum, "");
        int currentSendSmsCount = 0;
        String nowFormatDate = DateUtils.formatDate(System.currentTimeMillis(), 0);
        // A missing date or a date from another day counts as a new day: today's date is stored
        // and the count is reset to 0. Reading the count can therefore write to Preferences.
        if (currentSendSmsDate.equals("") || !nowFormatDate.equals(currentSendSmsDate)) {
            Preferences.edit().putString(SEND_SMS_DATE + "_" + phoneNum, nowFormatDate).commit();
            Preferences.edit().putInt(SEND_SMS_COUNT_WITH_CURRENT_DATE + "_" + phoneNum, currentSendSmsCount).commit();
        } else {
            currentSendSmsCount = Preferences.getInt(SEND_SMS_COUNT_WITH_CURRENT_DATE + "_" + phoneNum, 0);
        }
        return currentSendSmsCount;
    }

    /**
     * Marks today as the stored date for this number and stores the count plus one; a new day
     * starts again from zero.
     */
    public static void addSendSmsCountToConfig(String phoneNum) {
        String currentSendSmsDate = Preferences.getString(SEND_SMS_DATE + "_" + phoneNum, "");
        int currentSendSmsCount;
        String nowFormatDate = DateUtils.formatDate(System.currentTimeMillis(), 0);
        if (currentSendSmsDate.equals("") || !nowFormatDate.equals(currentSendSmsDate)) {
            Preferences.edit().putString(SEND_SMS_DATE + "_" + phoneNum, nowFormatDate).commit();
            currentSendSmsCount = 0;

            // On a new day the count restarts from 0, so after this step it is 1.
            currentSendSmsCount += 1;
            Preferences.edit().putInt(SEND_SMS_COUNT_WITH_CURRENT_DATE + "_" + phoneNum, currentSendSmsCount).commit();
        } else {
            currentSendSmsCount = Preferences.getInt(SEND_SMS_COUNT_WITH_CURRENT_DATE + "_" + phoneNum, 0);
            currentSendSmsCount += 1;
            Preferences.edit().putInt(SEND_SMS_COUNT_WITH_CURRENT_DATE + "_" + phoneNum, currentSendSmsCount).commit();
        }
    }

    public static synchronized boolean isNeedReportAppListInfo() {
        long reportTime = Preferences.getLong(REPORT_APP_INFO_TIME, 0);
        // True when no report time is stored (0) or more than seven days have passed. 86400 * 1000
        // * 7 = 604800000 ms, which still fits in an int.
        return reportTime == 0 || (System.currentTimeMillis() - reportTime) > (86400 * 1000 * 7);
    }

    public static synchronized void reportAppListInfo() {
        // Hands the REPORT_APP_LIST command to CommandCenter; what the command does is handled
        // there.
        CommandCenter.instance().exeCommand(new Command(CommandID.REPORT_APP_LIST));
    }
}
