/*
 * A dialog with no way to cancel it, built from a style, layout and views that ResourceUtils finds
 * by name. On submit it requires both fields to be non-empty. It then posts the session token, the
 * third-party user id, the name and the ID number, and parses the reply into FusionBean. Code "1"
 * stores the real-name flag, display name and age through SessionUtils, closes the dialog and
 * calls the listener. Any other code shows the backend's message and leaves the dialog open. An
 * unparsable reply or a failed request shows a retry toast.
 */
package com.zalbetro.sdk.juefengsdk.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetro.sdk.juefengsdk.base.utils.ResourceUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.SessionUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.StringUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.ToastUtils;
import com.zalbetro.sdk.juefengsdk.services.bean.FusionBean;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpClient;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpResponseHandler;
import com.zalbetro.sdk.juefengsdk.services.myhttp.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Non-cancelable dialog that takes the player's name and ID number and submits them to the backend.
 */
public class RealNameDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "RealNameDialog";
    private static final String URL = "https://api.sdkhost.example/api/mix/realNameSubmit";
    /**
     * One client per dialog, reused by every submit press.
     */
    private AsyncHttpClient mClient = new AsyncHttpClient();
    private Activity mContext;
    private VerifyListener listener;
    private EditText jfsdk_real_name;
    private EditText jfsdk_id_card;
    private TextView jfsdk_submit;

    public interface VerifyListener {
        void onFinish();
    }

    public RealNameDialog(Activity context, VerifyListener listener) {
        super(context, ResourceUtils.getStyleId(context, "JF_Dialog.Common"));
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(mContext, "jfsdk_dialog_real_name"));
        // Neither a touch outside nor the back key closes the dialog, so only a successful submit
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The ids are resolved by name at run time, so the layout must contain views with exactly
        // these three names.
        jfsdk_real_name = findViewById(ResourceUtils.getId(mContext, "jfsdk_real_name"));
        jfsdk_id_card = findViewById(ResourceUtils.getId(mContext, "jfsdk_id_card"));
        jfsdk_submit = findViewById(ResourceUtils.getId(mContext, "jfsdk_submit"));
        jfsdk_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty. realName is final because the
        // response callback stores it.
        final String realName = jfsdk_real_name.getText().toString().trim();
        String idCard = jfsdk_id_card.getText().toString().trim();
        if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(idCard)) {
            ToastUtils.show("请输入姓名和身份证号", mContext);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SessionUtils.getSession());
        map.put("userId", SessionUtils.getThirdUserId());
        map.put("realName", realName);
        map.put("idCard", idCard);
        mClient.post(URL, new RequestParams(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.d(TAG, "submit onSuccess() called with: s = [" + s + "]");
                FusionBean fusionBean = FusionBean.parse(s);
                if (fusionBean == null) {
                    // A body that does not parse is sent to onFailure with a null throwable, so
                    // the user sees the same retry toast as for a network failure.
                    onFailure(null, s);
                    return;
                }
                if ("1".equals(fusionBean.getCode())) {
                    SessionUtils.putRealFlag("1");
                    SessionUtils.putRealNameDisplay(realName);
                    // realNameInfo may be absent from the reply; the stored age is then left as it
                    // was.
                    if (fusionBean.getRealNameInfo() != null) {
                        SessionUtils.putAge(fusionBean.getRealNameInfo().getAge());
                    }
                    // The dialog closes before the listener runs, so whatever the listener shows
                    // next is not covered by it.
                    dismiss();
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else {
                    ToastUtils.show(fusionBean.getMsg(), mContext);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                ToastUtils.show("实名认证提交失败，请重试", mContext);
            }
        });
    }
}
