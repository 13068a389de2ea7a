/*
 * Edits a member's nickname and hands it back to the caller. The current name comes from the name
 * field, which ModifyNickNameActivity$$ARouter$$Autowired fills from the "name" extra. Saving
 * through the title's right-hand text rejects blank input with a tip, or finishes with result code
 * 200 and the trimmed name under "content".
 */
package com.pelvolor.mouble.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

public class ModifyNickNameActivity extends BaseTitleActivity {
    @BindView(R.id.et_nick_name)
    EditText et_nick_name;
    @Autowired(name = "name")
    String name;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.edit_info_modify_nick_name_ttitle));
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("保存");
    }

    @Override
    protected void checkStaturBar() {
        //判断版本，实现沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later get color text_33 with light-status mode off. Earlier versions
            // get only color text_AF.
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Prefill happens only for non-empty names, with the cursor placed after the last
        // character.
        if(null!=name&&!name.isEmpty()){
            et_nick_name.setText(name);
            et_nick_name.setSelection(name.length());
        }
        title_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name of only spaces trims to empty and is rejected, so the screen stays open.
                if(et_nick_name.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ModifyNickNameActivity.this,getResources().getString(R.string.edit_info_nick_name_tip));
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("content", et_nick_name.getText().toString().trim());
                    // Result code 200 tells this result apart from ModifyIntroductionActivity's
                    // 300, though both use the "content" key.
                    setResult(200, intent);
                    finish();
                }
            }
        });
    }
}
