/*
 * Shows recharge packages fetched from the server in a grid and starts a purchase through YSDKApi
 * when a package is tapped. onCreate binds the adapter to mList, styles the action bar and sets up
 * YSDKApi, then loads the packages and the coin balance. A tap calls recharge, which asks the
 * server for a payment id; callBuyGoodsWithClient then turns the item into a PayItem and calls
 * YSDKApi.buyGoods. On a successful payState, payRet stores a summary under "pay_log" and reloads
 * the balance. Each server call reads the token cached under "user_wawa_access_token" and does
 * nothing when that token is absent.
 */
package com.nornero.claw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornero.claw.R;
import com.nornero.claw.YSDKCallback;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.base.ActionBarActivity;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.PaymentListResult;
import com.nornero.claw.data.PaymentOrderResult;
import com.nornero.claw.data.UserWawaResult;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayRet;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class RechargeActivity extends ActionBarActivity implements
        YSDKCallback.OnYSDKResultListener, View.OnClickListener {

    private GridView mGridView;

    /**
     * updateView indexes this array by each item's mItemIndex, which is the entry's position in
     * the server's payment map. The first map entry therefore always shows recharge_10, whatever
     * its amount.
     */
    public static final int[] img = new int[]{R.drawable.recharge_10,
            R.drawable.recharge_20, R.drawable.recharge_50,
            R.drawable.recharge_100, R.drawable.recharge_300,
            R.drawable.recharge_500};

    /**
     * The adapter holds this same list object, so updateRechargeList can clear and refill it in
     * place and then call notifyDataSetChanged instead of building a new adapter.
     */
    private List<RechargeItem> mList = new ArrayList<>();
    private MyGridViewAdapter adapter = null;
    private TextView coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        mGridView = findViewById(R.id.recharge_list);
        adapter = new MyGridViewAdapter(this, mList);
        coins = findViewById(R.id.coins);

        mGridView.setAdapter(adapter);

        getActionBarController().setBackgroundResource(
                R.drawable.text_drawable_red);
        getActionBarController().setTitleTextColor(
                getResources().getColor(R.color.bg_white));
        getActionBarController().getBackImage().setTextColor(
                getResources().getColor(R.color.bg_white));
        getActionBarController().setTitle(R.string.recharge_coins);
        // YSDKApi is set up with this activity before the listeners are registered and before the
        // launch Intent is passed in; the later lifecycle overrides forward onPause, onResume,
        // onRestart, onStop and onDestroy to the matching YSDKApi calls.
        YSDKApi.onCreate(this);
        YSDKApi.setUserListener(new YSDKCallback(this));
        YSDKApi.setBuglyListener(new YSDKCallback(this));
        YSDKApi.handleIntent(getIntent());
        updateRechargeList();
        refreshAccount();
    }

    private void updateRechargeList() {
        // The list is emptied at once, before the request, so items from an earlier load are
        // dropped even if this request then fails.
        mList.clear();
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (accessTokenResult != null) {
            DefaultRetrofit.api().requestPaymentList(accessTokenResult.getmToken()).enqueue(new MyCallBack<PaymentListResult>() {
                @Override
                protected void onRequestSuccess(Response<PaymentListResult> response) {
                    PaymentListResult paymentListResult = response.body();
                    // Each map key is a package identifier, and each value is a nested map holding
                    // "name", "gold", "rmb" and "gift".
                    Map<String, Object> map = paymentListResult.getPayment();
                    if (map != null) {
                        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                        int index = 0;
                        for (Map.Entry<String, Object> tp : entrySet) {
                            RechargeItem item = new RechargeItem();
                            // The key is later sent back to the server unchanged as the product
                            // argument of requestOrder in recharge.
                            item.setRmbItemDesc(tp.getKey());
                            Map<String, Object> tpMap = (Map<String, Object>) tp.getValue();
                            item.setJinbiItemDesc((String) tpMap.get("name"));
                            // gold, rmb and gift must each be present as Double values; Math.round
                            // turns, for example, 60.0 into 60 so the %d formats in updateView can
                            // print whole numbers.
                            Double gold = (Double) tpMap.get("gold");
                            long tpgold = (Math.round(gold));
                            item.setGold(tpgold);
                            item.setRmb(Math.round((Double) tpMap.get("rmb")));
                            item.setGift(Math.round((Double) tpMap.get("gift")));
                            // index follows the map's iteration order and starts at 0, so the
                            // third entry gets index 2 and img[2].
                            item.setmItemIndex(index);
                            mList.add(item);
                            index++;
                        }
                        // The grid is refreshed only when the payment map is non-null; a null map
                        // leaves the just-cleared list on screen.
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void onRequestFailure(String message) {
                }
            });
        }
    }

    private class MyGridViewAdapter extends BaseAdapter {
        private Activity mContex;
        private List<RechargeItem> mList;

        public MyGridViewAdapter(Activity context, List<RechargeItem> list) {
            this.mContex = context;
            this.mList = list;
        }

        @Override
        public int getCount() {

            // A null list counts as zero rows, so the grid shows nothing rather than calling size
            // on null.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created only when a new row view is inflated and is kept as that view's
            // tag. A recycled view reuses its tag and is re-bound with the current item.
            final RechargeItem item = mList.get(position);
            View view;
            if (item != null) {
                View itemView = convertView;
                MyUpdateHolder myViewHolder;
                if (itemView == null) {
                    itemView = LayoutInflater.from(mContex).inflate(
                            R.layout.recharge_item, null, false);
                    myViewHolder = new MyUpdateHolder(itemView);
                    itemView.setTag(myViewHolder);
                }
                myViewHolder = (MyUpdateHolder) itemView.getTag();
                myViewHolder.updateView(item);
                view = itemView;
                // The click listener is set again on every bind, so tapping a recycled row buys
                // the item it shows now, not the item it showed earlier.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recharge(item);
                    }
                });
            } else {
                view = new View(convertView.getContext());
            }
            return view;
        }

        /**
         * Binds item_title and item_num, then shows the comm_version layout and hides
         * update_version, the opposite of what MyUpdateHolder does.
         */
        public class MyViewHolder {

            public TextView mItemDesc;
            public TextView mItemNum;
            public LinearLayout mCommVersionLayout;
            public RelativeLayout mUpdateVersionLayout;

            public View view;

            public MyViewHolder(View view) {
                this.view = view;
                mItemDesc = view.findViewById(R.id.item_title);
                mItemNum = view.findViewById(R.id.item_num);
                mCommVersionLayout = view
                        .findViewById(R.id.comm_version);
                mUpdateVersionLayout = view
                        .findViewById(R.id.update_version);
                mCommVersionLayout.setVisibility(View.VISIBLE);
                mUpdateVersionLayout.setVisibility(View.GONE);
            }
        }

        public class MyUpdateHolder {

            public ImageView mItemImage;
            public TextView mUpdateItemTitle;
            public TextView mUpdateItemNum;
            public LinearLayout mCommVersionLayout;
            public LinearLayout mUPdateItemNumLayout;
            public RelativeLayout mUpdateVersionLayout;
            public TextView mGiftRewardCoin;

            public View view;

            /**
             * recharge_item contains both the comm_version and update_version layouts; this holder
             * hides the first and shows the second, then keeps references to the views that
             * updateView fills.
             */
            public MyUpdateHolder(View v) {
                this.view = v;

                mCommVersionLayout = view
                        .findViewById(R.id.comm_version);
                mUpdateVersionLayout = view
                        .findViewById(R.id.update_version);
                mUPdateItemNumLayout = view
                        .findViewById(R.id.update_item_num_layout);
                mItemImage = view.findViewById(R.id.update_item_image);
                mUpdateItemTitle = view
                        .findViewById(R.id.update_item_title);
                mUpdateItemNum = view.findViewById(R.id.update_item_num);
                mGiftRewardCoin = view.findViewById(R.id.gift_reward);
                mCommVersionLayout.setVisibility(View.GONE);
                mUpdateVersionLayout.setVisibility(View.VISIBLE);
            }

            /**
             * Sets the price text from rmb and the title from gold; with rmb 6 and gold 60 these
             * read ￥6 and 60币. Both branches below set the gift text, the text colours, the
             * jiantou background and the number layout's visibility, so a recycled row never keeps
             * values left over from another item.
             */
            public void updateView(final RechargeItem item) {
                mItemImage.setBackgroundResource(img[item.getmItemIndex()]);
                mUpdateItemNum.setText(String.format("￥%d", item.getRmb()));
                mUpdateItemTitle.setText(String.format("%d币", item.getGold()));
                // With no gift, the gift slot repeats the price in black, the arrow background is
                // cleared and the number layout is hidden. With a gift, the slot shows the bonus
                // coins in red next to the jiantou arrow drawable.
                if (item.getGift() == 0) {
                    mGiftRewardCoin.setText(String.format("￥%d", item.getRmb()));
                    mGiftRewardCoin.setTextColor(view.getContext().getResources().getColor(R.color.bg_black));
                    ((RelativeLayout) view.findViewById(R.id.jiantou)).setBackgroundColor(0);
                    ((TextView) view.findViewById(R.id.gift_reward_pre)).setTextColor(view.getContext().getResources().getColor(R.color.bg_black));
                    ((TextView) view.findViewById(R.id.gift_reward_pre)).setText("充");
                    // INVISIBLE keeps the hidden layout's space, so rows with and without a gift
                    // keep the same height.
                    mUPdateItemNumLayout.setVisibility(View.INVISIBLE);
                } else {
                    mGiftRewardCoin.setText(String.format("%d币", item.getGift()));
                    ((TextView) view.findViewById(R.id.gift_reward_pre)).setTextColor(view.getContext().getResources().getColor(R.color.red));
                    ((TextView) view.findViewById(R.id.gift_reward_pre)).setText("送+ ");
                    ((RelativeLayout) view.findViewById(R.id.jiantou)).setBackgroundResource(R.drawable.jiantou);
                    mUPdateItemNumLayout.setVisibility(View.VISIBLE);
                    mGiftRewardCoin.setTextColor(view.getContext().getResources().getColor(R.color.red));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        YSDKApi.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YSDKApi.onResume(this);
    }

    @Override
    public void payRet(PayRet ret) {

        // Only ret.ret == 0 combined with payState 0 causes any action; every other state and
        // every failure flag falls through to an empty default case.
        if (ret.ret == 0) {
            switch (ret.payState) {
                case 0:// 支付成功
                    String msg = "用户支付成功" + "，" + "支付金额:" + ret.realSaveNum
                            + ";" + "使用渠道：" + ret.payChannel + ";" + "发货状态："
                            + ret.provideState + ";" + "业务类型：" + ret.extendInfo
                            + ";" + "建议查询余额：" + ret.toString();
                    // Deleting before adding means "pay_log" holds only the most recent successful
                    // payment summary.
                    Cache.delete("pay_log");
                    Cache.add("pay_log", msg);
                    // Reloads the balance from the server so the coins label shows the amount
                    // after the purchase.
                    refreshAccount();
                    break;
                default:
                    break;
            }
        } else {
            switch (ret.flag) {
                default:
                    break;
            }
        }
    }

    /**
     * Fetches user info with the cached token, caches the whole response under "user_wawa_info"
     * and shows its gold as, for example, 250币. It runs once from onCreate and again after each
     * successful payment.
     */
    private void refreshAccount() {
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (accessTokenResult != null) {
            DefaultRetrofit.api().requestUserInfo(accessTokenResult.getmToken()).enqueue(new MyCallBack<UserWawaResult>() {
                @Override
                protected void onRequestSuccess(Response<UserWawaResult> response) {
                    Cache.add("user_wawa_info", response.body());
                    coins.setText(String.format("%d币", response.body().getGold()));
                }

                @Override
                protected void onRequestFailure(String message) {
                }
            });
        }
    }

    @Override
    public void letUserLogin() {
    }

    @Override
    public void letUserLogout(int platform, final String desc) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YSDKApi.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YSDKApi.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes each new Intent to YSDKApi in the same way onCreate passes the launch Intent.
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        YSDKApi.onStop(this);
    }

    /**
     * One recharge package. rmbItemDesc is the server's map key, jinbiItemDesc is its display
     * name, gold is the coins bought, rmb is the whole-unit price, gift is the bonus coins and
     * mItemIndex is the image index. Each value is filled once by updateRechargeList.
     */
    public static class RechargeItem implements Serializable {
        private String rmbItemDesc;
        private String jinbiItemDesc;
        private long gold;
        private long rmb;
        private long gift;
        private int mItemIndex;

        public int getmItemIndex() {
            return mItemIndex;
        }

        public void setmItemIndex(int mItemIndex) {
            this.mItemIndex = mItemIndex;
        }

        public String getRmbItemDesc() {
            return rmbItemDesc;
        }

        public void setRmbItemDesc(String rmbItemDesc) {
            this.rmbItemDesc = rmbItemDesc;
        }

        public String getJinbiItemDesc() {
            return jinbiItemDesc;
        }

        public void setJinbiItemDesc(String jinbiItemDesc) {
            this.jinbiItemDesc = jinbiItemDesc;
        }

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public long getRmb() {
            return rmb;
        }

        public void setRmb(long rmb) {
            this.rmb = rmb;
        }

        public long getGift() {
            return gift;
        }

        public void setGift(long gift) {
            this.gift = gift;
        }
    }

    /**
     * Asks the server for an order for this package and, once a payment id comes back, hands a
     * space-separated parameter string to callBuyGoodsWithClient. With rmb 6 and name N the string
     * is "1 1 N N 60 1".
     */
    private void recharge(final RechargeItem item) {
        AccessTokenResult accessTokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (accessTokenResult != null) {
            DefaultRetrofit.api().requestOrder(item.getRmbItemDesc(), accessTokenResult.getmToken())
                    .enqueue(new MyCallBack<PaymentOrderResult>() {
                @Override
                protected void onRequestSuccess(Response<PaymentOrderResult> response) {
                    PaymentOrderResult result = response.body();
                    // A response without a payment id ends the flow silently, with no toast and no
                    // purchase call.
                    if (result.getPayment_id() != null) {
                        // "zoneId id name desc price num", price in tenths of the rmb amount
                        String jinbi_para = String.format("1 1 %s %s %d %d",
                                item.getJinbiItemDesc(), item.getJinbiItemDesc(),
                                item.getRmb() * 10, 1);
                        callBuyGoodsWithClient(jinbi_para, result.getPayment_id());
                    }
                }

                @Override
                protected void onRequestFailure(String message) {
                    // A toast is shown only when the order request itself fails.
                    PromptUtils.showToast("获取订单失败");
                }
            });
        }
    }

    /**
     * Splits the string into fields by position: field 0 is passed as the first argument of
     * buyGoods, fields 1 to 3 become the PayItem's id, name and desc, and fields 4 and 5 are
     * parsed as price and num. The server's payment id goes in as the ysdkExt argument.
     */
    public void callBuyGoodsWithClient(String editString, String payment_id) {
        String[] paraArr = editString.split(" ");
        if (paraArr.length > 0 && paraArr[0] != null) {
            PayItem item = new PayItem();
            item.id = paraArr[1];
            item.name = paraArr[2];
            item.desc = paraArr[3];
            // For "1 1 N N 60 1" this gives price 60 and num 1.
            item.price = Integer.parseInt(paraArr[4]);
            item.num = Integer.parseInt(paraArr[5]);
            // The dajinbi drawable is encoded as PNG bytes and passed as appResData; PNG is
            // lossless, so the quality value 100 has no effect.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    R.drawable.dajinbi);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] appResData = baos.toByteArray();
            String ysdkExt = payment_id;
            YSDKApi.buyGoods(paraArr[0], item, "YOUR_MIDAS_APP_KEY",
                    appResData, ysdkExt, "", new YSDKCallback(this));
        }
    }
}
