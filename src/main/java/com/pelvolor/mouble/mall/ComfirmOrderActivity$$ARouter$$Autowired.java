/*
 * Copies the launching Intent's "type" int extra into ComfirmOrderActivity.type when ARouter
 * injection runs on that activity.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComfirmOrderActivity substitute = (ComfirmOrderActivity)target;
    // A missing extra keeps the field's current value, which is 0 unless set earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
