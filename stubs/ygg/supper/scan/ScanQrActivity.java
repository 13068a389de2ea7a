// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * QR scanner screen without a camera: the scanned text arrives in the intent extra "result" and is
 * handed on to the register screen as its invitation code. Without it, a note says no camera is
 * available.
 */
public class ScanQrActivity extends Activity {
    private static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_RESULT);
        if (text != null && !text.isEmpty()) {
            ARouter.getInstance().build("/app/module/registActivty").withString("invicode", text).navigation(this);
            finish();
            return;
        }
        TextView note = new TextView(this);
        note.setText("没有可用的相机，无法扫码");
        note.setGravity(Gravity.CENTER);
        setContentView(note);
    }
}
