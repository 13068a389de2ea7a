/*
 * Fills OrderDetailActivity's payTogether field from the launching intent's "payTogether" string
 * extra when ARouter injects the activity.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // getStringExtra gives null when the extra is missing, and no default replaces it here.
    substitute.payTogether = substitute.getIntent().getStringExtra("payTogether");
  }
}
