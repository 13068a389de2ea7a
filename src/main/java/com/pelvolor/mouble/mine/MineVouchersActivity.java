/*
 * Shows the coupon screen as a vertical list whose colors depend on themeType, which ARouter fills
 * from the intent. checkStaturBar and initViews both branch on themeType: the value 2 chooses one
 * palette, and any other value chooses the default. The list gets two empty strings and an adapter
 * that draws its row layout without binding any data.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

import java.util.ArrayList;
import java.util.List;

import ygg.supper.utils.StaturBarColorUtil;

/**
 * 优惠券列表
 */
public class MineVouchersActivity extends BaseTitleActivity {
    /**
     * Stays 1 unless the "themeType" extra sets another value; only the value 2 changes the
     * colors.
     */
    @Autowired
    int themeType = 1;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    BezierRadarHeader refresh_header;
    private List<String> datas;
    private MineVouchersAdapter mineVouchersAdapter;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.fragment_mine_vouchers_title));
    }

    @Override
    protected void checkStaturBar() {
        // Below Lollipop, themeType is ignored and one fixed color is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (themeType == 2) {
                StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            } else {
                StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            }

            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_voucher;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With themeType 2, the refresh area and the content area get different colors; otherwise
        // both use text_33.
        if (themeType == 2) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.text_f9));
            content_layout.setBackgroundColor(getResources().getColor(R.color.text_8f));
        } else {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.text_33));
            content_layout.setBackgroundColor(getResources().getColor(R.color.text_33));
        }
        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // The two empty entries give two rows of the item layout; MineVouchersAdapter reads
        // nothing from them.
        datas.add("");
        datas.add("");
        mineVouchersAdapter = new MineVouchersAdapter(this, R.layout.item_mine_vouchers, datas);
        rv_content.setAdapter(mineVouchersAdapter);
        //空的数据
        View EmptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip_one, null);
        TextView tv_tip = EmptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n暂无优惠券哦~\n");
        mineVouchersAdapter.setEmptyView(EmptyView);
    }


}
