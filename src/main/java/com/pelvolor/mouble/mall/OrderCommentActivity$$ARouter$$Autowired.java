/*
 * Copies the intent extras of an OrderCommentActivity into its fields, reading each extra under
 * the same key as the field it fills.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderCommentActivity substitute = (OrderCommentActivity)target;
    substitute.shopName = substitute.getIntent().getStringExtra("shopName");
    substitute.goodName = substitute.getIntent().getStringExtra("goodName");
    substitute.goodImge = substitute.getIntent().getStringExtra("goodImge");
    // For int extras the field's own current value is the fallback, so a missing extra leaves the
    // field as it was, which is 0 unless it was set earlier.
    substitute.goodDetailId = substitute.getIntent().getIntExtra("goodDetailId", substitute.goodDetailId);
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
  }
}
