/*
 * Checks a six-digit payment password and notifies the caller when the server accepts it. initView
 * fills in the amount and balance from the arguments, then watches the password field. Once the
 * trimmed text reaches six characters, validateMemberPayPsw builds the request through
 * HttpBusinessFactory and sends it with RetrofitManager. A 200 response calls the `completed`
 * callback and closes the dialog. The callback must be set through setSelector before input, or a
 * success leaves the dialog open.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.PasswordInputView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * <p>Description:支付密码验证
 */
public class PayPasswordDialog extends DialogFragment {
    ImageView iv_close;
    PasswordInputView again_paypswd_pet;
    TextView tv_pay_money,tv_blance;
    SecretKeySpec aesKey = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_pay_password, container, false);
        if (getDialog() != null) {
            Window window = this.getDialog().getWindow();
            if (window != null) {
                // Sets an initial full-screen width. onStart runs later and sets the width again
                // to 85%, so that value is the one that applies once both have run.
                window.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        initView(v);
        return v;
    }

    private void initView(View v) {
        iv_close = v.findViewById(R.id.iv_close);
        again_paypswd_pet = v.findViewById(R.id.again_paypswd_pet);
        tv_pay_money = v.findViewById(R.id.tv_pay_money);
        tv_blance = v.findViewById(R.id.tv_blance);
        if(getArguments()!=null){
            // Both values are shown as given, with a "¥ " prefix. If an argument is missing,
            // getString returns null and the text reads "¥ null".
            tv_pay_money.setText("¥ "+getArguments().getString("payMoney"));
            tv_blance.setText("¥ "+getArguments().getString("blance"));
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // textChanges also emits the field's current text when subscribed. Every change with
        // exactly six trimmed characters sends a request, so editing the password back to six
        // characters sends it again.
        RxTextView.textChanges(again_paypswd_pet).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if(charSequence.toString().trim().length()==6){
                    validateMemberPayPsw(charSequence.toString().trim());
                }
            }
        });
    }

    public void validateMemberPayPsw(String servicePayPwd){
        if (!SystemUtils.isConnectedAndToast(getActivity()))
            return;
        JSONObject jsonObjectData = null;
        try {
            // Builds the encrypted request from the password and the stored userId. Its "token"
            // and "param" fields are sent below. If this throws, jsonObjectData stays null and no
            // request is made.
            jsonObjectData = HttpBusinessFactory.updateMemberPayPassword(servicePayPwd,
                    SPUtils.getInstance("com.pelvolor").getString("userId"));
            aesKey = AESUtil.loadKeyAES(jsonObjectData.optString("aesKeyStr"));

        }catch (Exception e){
            e.printStackTrace();
        }
        if(jsonObjectData!=null){
             // The request runs on a new thread and is retried according to RetryWithDelay.
             // Results are delivered on the Android main thread so the UI can be touched.
             RetrofitManager.getInstance().Apiservice().validateMemberPayPsw(jsonObjectData.optString("token"),jsonObjectData.optString("param"))
                     .subscribeOn(Schedulers.newThread())
                     .retryWhen(new RetryWithDelay(1,15000))
                     .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                     .subscribe(new DefaultObserver<BaseEntity<String>>() {
                         @Override
                         public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                             // Only code 200 counts as success. Any other code is ignored
                             // silently, and the user can edit the password to try again.
                             if(stringBaseEntity.getCode()==200){
                                 if(completed!=null){
                                     completed.completed();
                                     dismiss();
                                 }
                             }
                         }
                         @Override
                         public void OnFail(ExceptionHandle.ResponeThrowable e) {
                             UiUtils.showToast(getActivity(), e.message);
                         }
                         @Override
                         public void OnDisposable(Disposable d) {
                             // Registers the subscription with the shared SubscriptionManager so
                             // it can be disposed of from outside this dialog.
                             SubscriptionManager.getInstance().add(d);
                         }
                         @Override
                         public void OnCompleted() {

                         }
                     });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.custom_dialog2);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Final window width is 85% of the display width, for example 918 px on a 1080 px
            // screen.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface completed {
        void completed();
    }

    private completed completed;

    public void setSelector(completed completed) {
        this.completed = completed;
    }
}
