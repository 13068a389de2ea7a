/*
 * Fills MineFootPrintActivity's themeType from the "themeType" int extra of the Intent that
 * started it.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineFootPrintActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineFootPrintActivity substitute = (MineFootPrintActivity)target;
    // The field's current value, 1 unless it was already changed, is used when the extra is
    // absent.
    substitute.themeType = substitute.getIntent().getIntExtra("themeType", substitute.themeType);
  }
}
