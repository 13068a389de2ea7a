/*
 * Sets MineFocusAndFansActivity's type from the launching Intent's "type" int extra. When the
 * extra is absent, the field keeps its current value, which is 0 unless already set.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineFocusAndFansActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineFocusAndFansActivity substitute = (MineFocusAndFansActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
