/*
 * Confirmation screen shown after registration; its one button starts HomeActivity.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privero.xiansheng.R;

public class RegisterSuccessActivity extends BaseActivity {
    private TextView messageView;

    @Override
    protected int getLayoutId() {
        return R.layout.register_success_layout;
    }

    @Override
    protected void initViews() {
        // BaseActivity's setup runs before this screen binds its own views.
        super.initViews();
        messageView = (TextView) findViewById(R.id.tv_msg);
        findViewById(android.R.id.button1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == android.R.id.button1) {
            goHome();
        }
    }

    private void goHome() {
        // HomeActivity is started without flags and this screen is not finished here, so it stays
        // on the back stack.
        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
    }
}
