/*
 * Fills StoreDetailActivity.shopId from the int extra "shopId" of the activity's launching intent.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreDetailActivity substitute = (StoreDetailActivity)target;
    // When the extra is absent, the field's current value is passed as the default and stays
    // unchanged.
    substitute.shopId = substitute.getIntent().getIntExtra("shopId", substitute.shopId);
  }
}
