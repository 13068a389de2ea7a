/*
 * Copies the "type", "goodsId" and "isNewUserGift" extras from the launching Intent into
 * MallGoodDetailActivity's fields when ARouter injection runs. The current field value is passed
 * as the default, so a missing extra leaves the field as it was: 0, 0 and false.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallGoodDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallGoodDetailActivity substitute = (MallGoodDetailActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
    substitute.isNewUserGift = substitute.getIntent().getBooleanExtra("isNewUserGift", substitute.isNewUserGift);
  }
}
