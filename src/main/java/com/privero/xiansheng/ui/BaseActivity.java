/*
 * Abstract base screen. onCreate sets the layout from getLayoutId, wires a custom action bar with
 * a title, a back button and two right-hand controls, then calls initViews. Clicks on those
 * controls go to onBackClick or onRightClick. sendRequest keeps the latest Request so
 * cancelRequest can stop it, and the progress dialog's cancel listener calls cancelRequest. Pause
 * and resume are reported to MobclickAgent.
 */
package com.privero.xiansheng.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.net.ApiClient;
import com.privero.xiansheng.net.ResultCallback;
import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 标题文本栏
     */
    private TextView titleView;

    /**
     * 左边按钮文本栏
     */
    private TextView leftButton;

    /**
     * 右边按钮图片栏
     */
    private ImageButton rightImage;

    /**
     * 右边按钮文本栏
     */
    private TextView rightButton;

    /**
     * 进度窗口
     */
    private AlertDialog progressDialog;

    /**
     * 设置顶部栏左边图标
     *
     * @param leftIcon 图标id
     */
    protected void setLeftIcon(int leftIcon) {
        // Needs the action bar wired in onCreate; if the bar was absent or hidden, leftButton is
        // null. The icon goes in the top slot, above the text.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(0, leftIcon, 0, 0);
    }

    /**
     * 发起请求
     *
     * @param param    请求参数
     * @param callback 回调
     * @param <T>      范型，表示S2cParams的子类
     */
    protected <T extends S2cParams> void sendRequest(C2sParams param, ResultCallback<T> callback) {
        // Params are initialised with the application context before going to the shared
        // ApiClient. requestCall keeps only the newest call, so an earlier one still running can
        // no longer be cancelled here.
        param.init(getApplicationContext());
        requestCall = ApiClient.getInstance(getApplication()).sendRequest(param, callback);
    }

    /**
     * 请求调用
     */
    private Request requestCall;

    /**
     * 设置左边文字
     *
     * @param left 文本
     */
    protected void setLeftText(String left) {
        leftButton.setText(left);
    }

    /**
     * 设置右边文字
     *
     * @param right 文本
     */
    protected void setRightText(int right) {
        // Both setRightText and setRightIcon show and change rightButton, not rightImage.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(right);
    }

    /**
     * 设置标题文字
     *
     * @param title 标题
     */
    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * 设置右边图标
     *
     * @param rightIcon 图标id
     */
    protected void setRightIcon(int rightIcon) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, rightIcon, 0, 0);
    }

    /**
     * 显示一个消息
     *
     * @param msg 消息内容
     */
    protected void showToast(String msg) {
        AppUtils.showToast(this, msg);
    }

    /**
     * 显示一个消息
     *
     * @param id 消息id
     */
    protected void showToast(int id) {
        AppUtils.showToastRes(this, id);
    }

    /**
     * @return 布局资源id
     */
    protected int getLayoutId() {
        // onCreate sets this layout before anything else, so overrides choose each screen's
        // content.
        return R.layout.home_layout;
    }

    /**
     * 初始化视图
     */
    protected void initViews() {

    }

    /**
     * 右边按钮点击事件
     */
    protected void onRightClick() {

    }

    /**
     * 后退点击事件
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * 取消请求
     */
    protected void cancelRequest() {
        // A call already cancelled is not cancelled again.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
    }

    /**
     * 默认的点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Identity checks against the action-bar controls; when the bar was not wired these fields
        // are null and no click matches.
        if (v == leftButton) {
            onBackClick();
        } else if (v == rightImage || v == rightButton) {
            onRightClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
            // Controls are found and wired only when the bar is showing, so the title and button
            // setters must only run on screens where this branch ran.
            if (actionBar.isShowing()) {
                actionBar.setCustomView(R.layout.actionbar_layout);
                titleView = (TextView) actionBar.getCustomView().findViewById(R.id.action_bar_title);
                titleView.setText(getTitle());
                leftButton = (TextView) actionBar.getCustomView().findViewById(R.id.action_bar_leftButton);
                leftButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.abc_ic_ab_back_mtrl_am_alpha, 0, 0);
                leftButton.setText(R.string.back);
                rightImage = (ImageButton) actionBar.getCustomView().findViewById(R.id.action_bar_rightImage);
                rightButton = (TextView) actionBar.getCustomView().findViewById(R.id.action_bar_rightButton);
                // 添加点击事件
                leftButton.setOnClickListener(this);
                rightImage.setOnClickListener(this);
                rightButton.setOnClickListener(this);
            }
        }
        // Runs last, so subclass setup sees the layout and action-bar fields already set.
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 显示进度条
     */
    protected void showProgress() {
        // The dialog is built once and reused; cancelling it calls BaseCancelListener, which calls
        // cancelRequest.
        if (progressDialog == null) {
            View progressView = LayoutInflater.from(this).inflate(R.layout.progress_layout, null);
            progressDialog = new AlertDialog.Builder(this).setView(progressView)
                    .setOnCancelListener(new BaseCancelListener(this)).create();
        }
        progressDialog.show();
        // These settings are applied after show, once the window exists: the dialog is centred and
        // given a transparent background, so only the progress layout shows.
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 隐藏进度条
     */
    protected void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden, so response callbacks
        // can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
