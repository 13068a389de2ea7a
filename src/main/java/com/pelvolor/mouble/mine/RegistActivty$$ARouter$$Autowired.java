/*
 * When ARouter injects RegistActivty, fills its invicode field from the launching intent's
 * "invicode" string extra. Only that one field is set, by a direct cast of the target.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegistActivty$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegistActivty substitute = (RegistActivty)target;
    substitute.invicode = substitute.getIntent().getStringExtra("invicode");
  }
}
