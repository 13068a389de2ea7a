/*
 * Builds the settings screen: it shows the Glide disk cache size, clears that cache, opens the
 * account, privacy and about screens by route, and logs out after confirmation. initViews fills
 * the cache label from getCacheSize. That method sums the glide_cache folder recursively through
 * getFolderSize and formats the byte count with getFormatSize. The clear row calls
 * clearCacheDiskSelf and, when that returns true, writes a fixed zero text instead of recomputing
 * the size. Logout clears the shared preferences file and opens the login route.
 */
package com.pelvolor.mouble.mine;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.mouble.general.DialogFactory;

import java.io.File;
import java.math.BigDecimal;

import ygg.supper.YggApplication;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;

public class SystemSettingActivity extends BaseTitleActivity {
    @BindView(R.id.ly_account_mannge)
    LinearLayout ly_account_mannge;
    @BindView(R.id.ly_privacy_setting)
    LinearLayout ly_privacy_setting;
    @BindView(R.id.ly_clear)
    LinearLayout ly_clear;
    @BindView(R.id.tv_cache_info)
    TextView tv_cache_info;
    @BindView(R.id.ly_version_info)
    LinearLayout ly_version_info;
    @BindView(R.id.ly_logout)
    LinearLayout ly_logout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Computed once when the views are set up; the label is not refreshed afterwards except by
        // the clear action.
        tv_cache_info.setText(getCacheSize());
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("设置");
    }
    @OnClick({R.id.ly_account_mannge, R.id.ly_privacy_setting, R.id.ly_clear, R.id.ly_version_info, R.id.ly_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_account_mannge:
                ARouter.getInstance().build("/app/module/accountManngeActivity").navigation(this);
                break;
            case R.id.ly_privacy_setting:
                ARouter.getInstance().build("/app/module/privacySettingActivity").navigation(this);
                break;
            case R.id.ly_clear:
                // The label is set to a literal rather than recomputed from disk, because the
                // clear may still be running on its own thread.
                if (clearCacheDiskSelf()){
                    tv_cache_info.setText("0.0kb");
                }
                break;
            case R.id.ly_version_info:
                ARouter.getInstance().build("/app/module/aboutAppActivity").navigation(this);
                break;
            case R.id.ly_logout:
                // Only the positive-button listener below performs the logout; the other buttons
                // get null listeners.
                DialogFactory.showAlertDialog(this, null, "您将要退出登录，确定吗？", "确定", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the whole "com.pelvolor" preferences file, including userId
                        // and ispaypsw, before opening login.
                        SPUtils.getInstance("com.pelvolor").clear();
                        ARouter.getInstance().build("/app/module/loginActivity").navigation(SystemSettingActivity.this);
                    }
                }, null);
                break;
        }
    }
    public boolean clearCacheDiskSelf() {
        try {
            // On the main thread the clear is moved to a new thread, and true is returned at once,
            // before the clear has finished.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(YggApplication.getInstance()).clearDiskCache(); //清理磁盘缓存需要在子线程中执行
                    }
                }).start();
            } else {
                Glide.get(YggApplication.getInstance()).clearDiskCache();
            }
            // True means only that no exception was thrown while starting or running the clear.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize() {
        // Falls back to a failure text if computing the size throws.
        String cacheSize = "";
        try {
            cacheSize = getFormatSize(getFolderSize(new File(YggApplication.getInstance()
                    .getBaseCacheDir() + "/glide_cache")));
        } catch (Exception e) {
            cacheSize = "获取失败";
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * Recursively adds file lengths. File.listFiles returns null for a missing folder or a
     * non-directory; the loop then throws, and the catch returns the partial sum. A missing cache
     * folder therefore yields 0, which getFormatSize shows as "0.0Byte".
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                if (child.isDirectory()) {
                    size = size + getFolderSize(child);
                } else {
                    size = size + child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 step by step and uses the first unit whose value is at least 1, rounding
     * half-up to two places. For example, 1536 gives 1.5 KB and returns "1.50KB", while 5242880
     * returns "5.00MB". Below 1024 bytes the raw double is printed, so 512 gives "512.0Byte".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // This branch builds the BigDecimal from the double itself rather than from
        // Double.toString, so rounding starts from its exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    @Override
    protected void checkStaturBar() {
        // Same status bar colours as the pay password screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this,false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }
}
