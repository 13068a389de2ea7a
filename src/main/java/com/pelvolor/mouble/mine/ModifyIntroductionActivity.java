/*
 * Edits a member's introduction and returns it to the caller. The starting text comes from the
 * introduction field, which ModifyIntroductionActivity$$ARouter$$Autowired fills from the
 * "introduction" extra. Tapping the title's right-hand save text either shows a tip for blank
 * input, or finishes with result code 300 and the trimmed text under "content".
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

public class ModifyIntroductionActivity extends BaseTitleActivity {
    @BindView(R.id.et_introdution)
    EditText et_introdution;
    @Autowired(name = "introduction")
    String introduction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_introdution;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.edit_info_introduction_title));
        // The right-hand title area and its text are made visible here, because its click listener
        // is the only way to save.
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("保存");
    }

    @Override
    protected void checkStaturBar() {
        //判断版本，实现沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The prefill is skipped for null or empty text. Otherwise the cursor moves to the end,
        // for example to 5 for a five-character introduction.
        if(null!=introduction&&!introduction.isEmpty()){
            et_introdution.setText(introduction);
            et_introdution.setSelection(introduction.length());
        }
        title_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty, since "   " trims to "", so it
                // shows the tip and stays open.
                if(et_introdution.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ModifyIntroductionActivity.this,getResources().getString(R.string.edit_info_introduction_title_tip_));
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("content", et_introdution.getText().toString().trim());
                    // Result code 300 differs from the 200 that ModifyNickNameActivity returns
                    // with the same "content" key.
                    setResult(300, intent);
                    finish();
                }
            }
        });
    }
}
