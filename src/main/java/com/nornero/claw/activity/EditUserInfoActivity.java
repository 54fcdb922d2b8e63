/*
 * Edits the signed-in user's profile. On open it reads the cached access token and profile to show
 * the avatar and nickname, and sets up the image selector with a Glide loader. Tapping the header
 * opens a square-crop gallery picker; the chosen file is Base64-encoded and uploaded as JSON.
 * Tapping the nickname opens an input dialog that sends the new name. After either change
 * succeeds, refreshUserInfo fetches the profile again and replaces the cached copy. Logging out
 * ends the YSDK session, clears the cache, opens LoginActivity and notifies observers that the
 * main activity should close.
 */
package com.nornero.claw.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nornero.claw.R;
import com.nornero.claw.api.DefaultRetrofit;
import com.nornero.claw.api.MyCallBack;
import com.nornero.claw.base.ActionBarActivity;
import com.nornero.claw.data.AccessTokenResult;
import com.nornero.claw.data.ResultCode;
import com.nornero.claw.data.UserWawaResult;
import com.nornero.claw.util.Base64Utils;
import com.nornero.claw.util.imageload.ImageLoader;
import com.nornero.claw.widget.common.roundview.RoundImageView;
import com.welnotix.android.framework.control.observer.DataChangeNotification;
import com.welnotix.android.framework.control.observer.IssueKey;
import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.PromptUtils;
import com.welnotix.android.framework.widget.dialog.StandardInputDialog;
import com.welnotix.android.sdk.lib.request.BaseResult;
import com.tencent.ysdk.api.YSDKApi;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 编辑用户信息
 */
public class EditUserInfoActivity extends ActionBarActivity implements View.OnClickListener {

    /*头像选择列表的返回值*/
    public final static int REQUEST_LIST_CODE = 16;
    /*头像拍照的返回值*/
    public final static int REQUEST_CAMERA_CODE = 17;
    private TextView mNickName;
    private RoundImageView mRountImageView;
    private LinearLayout headerLayout;
    private LinearLayout nickNameLayout;

    private TextView mLoginOut;

    /**
     * Cached profile read in initView; stays null when nothing is cached under "user_wawa_info".
     */
    UserWawaResult result = null;
    /**
     * Token passed to every request here; the nickname and avatar paths check it for null, while
     * loginOut and refreshUserInfo read it directly.
     */
    AccessTokenResult tokenResult = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info);

        mNickName = findViewById(R.id.id_my_nickname);
        mRountImageView = findViewById(R.id.head_pic);
        mLoginOut = findViewById(R.id.login_out);

        getActionBarController().setBackgroundResource(R.drawable.text_drawable_red);
        getActionBarController().setTitleTextColor(getResources().getColor(R.color.bg_white));
        getActionBarController().getBackImage().setTextColor(getResources().getColor(
                R.color.bg_white));
        getActionBarController().setTitle("编辑资料");
        headerLayout = findViewById(R.id.header_layout);
        nickNameLayout = findViewById(R.id.my_nickname_layout);
        // One listener, this activity, serves all three clickable views; onClick tells them apart
        // by identity.
        nickNameLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        mLoginOut.setOnClickListener(this);
        initView();
    }

    private void initView() {
        // Read by key; the cast requires the cached entry to be an AccessTokenResult.
        tokenResult = (AccessTokenResult) Cache.get("user_wawa_access_token");
        if (tokenResult == null) {
            PromptUtils.showToast("请先登录!");
            finish();
        }
        result = (UserWawaResult) Cache.get("user_wawa_info");
        // Without a cached profile the avatar and nickname views keep their layout defaults.
        if (result != null) {
            ImageLoader.loadStringRes(mRountImageView, result.getHeadUrl());
            mNickName.setText(result.getmNickName());
        }

        // The selector library draws its images through this loader, so init has to run before
        // selectPicture or takeCamera opens a selector.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

    }

    /**
     * Opens the gallery picker with a single-choice, 1:1 crop of size 200 by 200 and no camera
     * entry; the chosen path returns to onActivityResult under REQUEST_LIST_CODE.
     */
    private void selectPicture() {
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.drawable.abc_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9).build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Opens camera capture with the same square crop; its path returns under REQUEST_CAMERA_CODE.
     */
    private void takeCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder().needCrop(true).cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }


    @Override
    public void onClick(View v) {
        if (headerLayout == v) {
            selectPicture();
        } else if (nickNameLayout == v) {
            StandardInputDialog inputDialog = new StandardInputDialog(this);
            inputDialog.setDialogTitleText("修改昵称");
            inputDialog.setInputConfirmListener(new StandardInputDialog.OnInputConfirmListener() {
                @Override
                public void onInputConfirm(final String input) {
                    Log.i("dev_user", input);
                    // With no token, the confirmed name is not sent and no message is shown.
                    if (tokenResult != null) {
                        DefaultRetrofit.api().requestEditNick(tokenResult.getmToken(), input).enqueue(new MyCallBack<BaseResult>() {
                            @Override
                            protected void onRequestSuccess(Response<BaseResult> response) {
                                // Only a body code equal to ResultCode.SUCCESS counts; the label
                                // shows the new name at once, and refreshUserInfo then updates the
                                // cached profile.
                                if (response.body().getCode() == ResultCode.SUCCESS.getCode()) {
                                    PromptUtils.showToast("修改昵称成功!");
                                    mNickName.setText(input);
                                    refreshUserInfo();
                                } else {
                                    PromptUtils.showToast("修改昵称失败!");
                                }
                            }

                            @Override
                            protected void onRequestFailure(String msg) {
                                PromptUtils.showToast("修改昵称失败!");
                            }
                        });
                    }

                }
            });

            inputDialog.show();
        } else if (mLoginOut == v) {
            loginOut();
        }
    }

    private void loginOut() {
        // Local state is cleared only after the server answers; on failure the user stays signed
        // in and sees a toast.
        DefaultRetrofit.api().requestLoginOut(tokenResult.getmToken()).enqueue(new MyCallBack<BaseResult>() {
            @Override
            protected void onRequestSuccess(Response<BaseResult> response) {
                // Ends the YSDK session, then Cache.clear drops every cached entry, including the
                // token and profile that initView reads.
                YSDKApi.logout();
                Cache.clear();
                Intent intent = new Intent(EditUserInfoActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();

                // Observers of CLOSE_MAIN_ACTIVITY are notified, so the main screen can close and
                // leave LoginActivity in front.
                DataChangeNotification.getInstance().notifyDataChanged(IssueKey.CLOSE_MAIN_ACTIVITY);
            }

            @Override
            protected void onRequestFailure(String msg) {
                PromptUtils.showToast("网络异常");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns paths in the "result" string list; only the first is used, since the
        // picker is set to single choice.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            String imgPath = pathList.get(0);
            if (imgPath != null) {
                String base64Pic = Base64Utils.fileToBase64(new File(imgPath));
                if (tokenResult == null) {
                    PromptUtils.showToast("没有登录!");
                } else {
                    // The upload body is JSON of the form {"data": base64, "mime": "image/jpeg"},
                    // sent with an application/json content type.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("data", base64Pic);
                        jsonObject.put("mime", "image/jpeg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json"),
                            jsonObject.toString());
                    DefaultRetrofit.api().requestEidtHeadPic2(tokenResult.getmToken(), bodyJson).enqueue(new MyCallBack<BaseResult>() {
                        @Override
                        protected void onRequestSuccess(Response<BaseResult> response) {
                            if (response.body().getCode() == ResultCode.SUCCESS.getCode()) {
                                // The profile is fetched again so the cache and the avatar view
                                // show the new head URL.
                                refreshUserInfo();
                                PromptUtils.showToast("修改头像成功!");
                            } else {
                                PromptUtils.showToast("修改头像失败!");
                            }
                        }

                        @Override
                        protected void onRequestFailure(String msg) {
                            PromptUtils.showToast("修改头像失败!");
                        }
                    });
                }

            }
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera returns one path as a string extra; null paths and paths of five
            // characters or fewer are skipped.
            String imgPath = data.getStringExtra("result");
            if (imgPath != null && imgPath.length() > 5) {
                Base64Utils.fileToBase64(new File(imgPath));
            }
        }
    }

    /**
     * Fetches the profile with the current token and replaces the cached "user_wawa_info" entry,
     * deleting before adding. On failure the old cache and views stay as they were.
     */
    private void refreshUserInfo() {
        DefaultRetrofit.api().requestUserInfo(tokenResult.getmToken()).enqueue(new MyCallBack<UserWawaResult>() {
            @Override
            protected void onRequestSuccess(Response<UserWawaResult> response) {
                Cache.delete("user_wawa_info");
                Cache.add("user_wawa_info", response.body());
                // Only the avatar is reloaded here; the nickname label is set by the nickname
                // handler itself.
                ImageLoader.loadStringRes(mRountImageView, response.body().getHeadUrl());
            }

            @Override
            protected void onRequestFailure(String msg) {

            }
        });
    }
}
