/*
 * Loads the iconfont typeface from the app assets into a static field and maps single digits to
 * icon-font string resources. init must run first, because it stores the Context that
 * getIcFtNumber reads.
 */
package com.welnotix.android.framework.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.base.BaseApplication;
import com.welnotix.android.sdk.lib.util.LogUtils;

/**
 * Typeface工具类
 */
public class TypefaceUtils {

    private static TypefaceUtils mInstance;

    private static final String FONT_PATH = "font/iconfont.ttf";  // iconfont字体

    private static String LOG_TAG = TypefaceUtils.class.getSimpleName();

    protected static Typeface mIconfont ;
    private static Context mContext;
    public static void init(final Context context){
        mContext = context;
        createInstance(context);
    }
    
    /**
     * Synchronized so that concurrent first calls build one instance. Building it loads the font.
     */
    private static synchronized TypefaceUtils createInstance(Context context){
        if(mInstance == null){
            mInstance = new TypefaceUtils(context);
        }
        return mInstance ;
    }

    /**
     * 构造
     */
    private TypefaceUtils(Context context){
        creatIconFont(context);

    }

    private static void creatIconFont(Context context){
        mIconfont = Typeface.
                 createFromAsset(context.getAssets(), FONT_PATH);
    }

    /**
     * 获得iconfont字体样式
     * @return
     */
    public static Typeface getIconfont(){

    	/**
    	 * iconfont有时初始化失败 , 再次创建
    	 */
    	if (mIconfont == null) {
    		// When the font is missing, it is built again from the application context. If that
    		// throws, the error is logged and null is returned.
    		try {
    			creatIconFont(BaseApplication.getApplication().getApplicationContext());
			} catch (Exception e) {
				LogUtils.e(LOG_TAG, "reCreat iconfont error!!!");
				 System.gc();
				 return null ;
			}
		}
        return mIconfont ;
    }

    /**
     * 运用固定的icfont进行字体表现
     * @return
     */
    public static String getIcFtNumber(int number){
    	StringBuffer sb = new StringBuffer();
    	String numberText = String.valueOf(number);

    	// Only numbers 0 to 9 are mapped, each to R.string.number_00 plus the digit, so those
    	// string ids must be consecutive. For example, 7 gives the text of R.string.number_00 + 7,
    	// while 42 or -5 comes back as plain "42" or "-5".
    	if (numberText.length() <= 1) {
			int numberT = getNumber(numberText.charAt(0)) ;
			sb.append(mContext.getResources().getString(R.string.number_00+numberT));
			numberText = sb.toString();
		}
    	return numberText ;
    }
    
  
    /**
     * Turns a digit character into its value, so '7' becomes 7. A non-digit throws
     * NumberFormatException.
     */
    private static int getNumber(char num) {

        String string = String.valueOf(num) ;
        return Integer.parseInt(string);
    }


}
