/*
 * Copies routed values from UpgradeVipActivity's launching intent into its fields when ARouter
 * injects the activity.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpgradeVipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpgradeVipActivity substitute = (UpgradeVipActivity)target;
    // Int extras fall back to the field's current value, so an absent goodsId, shopId or
    // defGoodDetailId keeps whatever the field already held.
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
    substitute.shopId = substitute.getIntent().getIntExtra("shopId", substitute.shopId);
    substitute.defGoodDetailId = substitute.getIntent().getIntExtra("defGoodDetailId", substitute.defGoodDetailId);
    // getStringExtra yields null when bakImg was not passed.
    substitute.bakImg = substitute.getIntent().getStringExtra("bakImg");
  }
}
