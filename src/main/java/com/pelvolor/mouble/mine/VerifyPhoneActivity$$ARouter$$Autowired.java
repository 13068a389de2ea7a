/*
 * Reads the integer intent extra "type" into VerifyPhoneActivity.type when injected, keeping the
 * field's current value as the fallback when the intent carries no such extra.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyPhoneActivity substitute = (VerifyPhoneActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
