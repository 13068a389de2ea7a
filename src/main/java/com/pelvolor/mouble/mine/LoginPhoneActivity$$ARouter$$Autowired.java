/*
 * Fills LoginPhoneActivity's phone field from the launching intent's "phone" extra when ARouter
 * injects the activity.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPhoneActivity substitute = (LoginPhoneActivity)target;
    // getStringExtra returns null when the extra is absent, which initViews checks for.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
