/*
 * Blocking dialog that shows a server message for an anti-addiction code. Layout, style and view
 * ids are looked up by name through ResourceUtils. Confirm reports a pay failure carrying the
 * dialog's own code and message; exit calls onLogoutLogin on the SDK listener; both dismiss. For
 * codes 904 to 907 only confirm is shown, while any other code keeps the layout's own button
 * visibility.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;

public class HealthTipDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView health_info;
    private TextView jfsdk_confirm;
    private TextView jfsdk_exit;
    private String msg;
    private String code;

    public HealthTipDialog(Activity context, String code, String msg) {
        super(context, ResourceUtils.getStyleId(context, "JF_Dialog.Common"));
        this.mContext = context;
        this.msg = msg;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "jfsdk_dialog_health_tip"));
        setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close it, so one of the two buttons is the only way out.
        setCancelable(false);
        // Views must be looked up first because the listener and data steps use them.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        health_info = findViewById(ResourceUtils.getId(mContext, "health_info"));
        jfsdk_confirm = findViewById(ResourceUtils.getId(mContext, "jfsdk_confirm"));
        jfsdk_exit = findViewById(ResourceUtils.getId(mContext, "jfsdk_exit"));

    }

    private void initData() {
        health_info.setText(msg);
        switch (code) {
            case "904":
            case "905":
            case "906":
            case "907":
                jfsdk_confirm.setVisibility(View.VISIBLE);
                jfsdk_exit.setVisibility(View.GONE);
                break;
        }
    }


    private void initListener() {
        jfsdk_confirm.setOnClickListener(this);
        jfsdk_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared with the clicked view.
        if (v.getId() == ResourceUtils.getId(mContext, "jfsdk_confirm")) {
            JFSDK.getInstance().getSdkEventListener().onPayFaildCallback(new PayFaildInfo(code, msg));
            dismiss();

        } else if (v.getId() == ResourceUtils.getId(mContext, "jfsdk_exit")) {
            JFSDK.getInstance().getSdkEventListener().onLogoutLogin();
            dismiss();

        }
    }
}
