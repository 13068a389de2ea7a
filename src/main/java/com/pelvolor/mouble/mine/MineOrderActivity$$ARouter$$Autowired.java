/*
 * Copies the themeType and Type int extras from the launching intent into MineOrderActivity's
 * fields. When an extra is absent, each field keeps its current value as the default.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineOrderActivity substitute = (MineOrderActivity)target;
    // With no themeType extra the field stays at its initializer value of 1. Likewise Type stays
    // 0.
    substitute.themeType = substitute.getIntent().getIntExtra("themeType", substitute.themeType);
    substitute.Type = substitute.getIntent().getIntExtra("Type", substitute.Type);
  }
}
