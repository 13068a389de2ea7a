/*
 * Reads the "isSelector" boolean extra from the target activity's intent into its isSelector
 * field, and keeps the field's current value when the extra is absent.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineReciveGoodAdreeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MineReciveGoodAdreeActivity, or this cast throws ClassCastException.
    MineReciveGoodAdreeActivity substitute = (MineReciveGoodAdreeActivity)target;
    substitute.isSelector = substitute.getIntent().getBooleanExtra("isSelector", substitute.isSelector);
  }
}
