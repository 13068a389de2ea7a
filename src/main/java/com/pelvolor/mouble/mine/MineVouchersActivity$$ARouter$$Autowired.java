/*
 * Copies the "themeType" intent extra into MineVouchersActivity.themeType when inject is called
 * with that activity; without the extra, the field keeps its initial value 1.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineVouchersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineVouchersActivity substitute = (MineVouchersActivity)target;
    substitute.themeType = substitute.getIntent().getIntExtra("themeType", substitute.themeType);
  }
}
