/*
 * Binds ViewOrderWuliuActivity's tracking views on top of the title views bound by
 * BaseTitleActivity_ViewBinding. The constructor calls the base constructor first, so the
 * inherited title fields are set before the eight fields of this activity are looked up under the
 * same root. unbind clears those eight fields and then hands over to the base unbind, so both
 * levels are released by one call.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class ViewOrderWuliuActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ViewOrderWuliuActivity target;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    public ViewOrderWuliuActivity_ViewBinding(ViewOrderWuliuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewOrderWuliuActivity_ViewBinding(ViewOrderWuliuActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_shipcompany = Utils.findRequiredViewAsType(source, R.id.tv_shipcompany, "field 'tv_shipcompany'", TextView.class);
        target.tv_shipnum = Utils.findRequiredViewAsType(source, R.id.tv_shipnum, "field 'tv_shipnum'", TextView.class);
        target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
        target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
        target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
        target.step_view0 = Utils.findRequiredViewAsType(source, R.id.step_view0, "field 'step_view0'", RecyclerView.class);
        target.ly_adress = Utils.findRequiredViewAsType(source, R.id.ly_adress, "field 'ly_adress'", LinearLayout.class);
        // view_adress is looked up as a plain View, with no type cast, since the field is declared
        // as View.
        target.view_adress = Utils.findRequiredView(source, R.id.view_adress, "field 'view_adress'");
    }

    @Override
    public void unbind() {
        ViewOrderWuliuActivity target = this.target;
        // This check runs before super.unbind, so a repeated call throws here without touching the
        // base fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_shipcompany = null;
        target.tv_shipnum = null;
        target.tv_copy = null;
        target.tv_adress = null;
        target.tv_name_phone = null;
        target.step_view0 = null;
        target.ly_adress = null;
        target.view_adress = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
