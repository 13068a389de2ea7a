/*
 * Fills ViewOrderWuliuActivity's payTogether, adress and phone fields from the same-named string
 * extras of its launching intent. The target must be that activity, or the cast fails, and any
 * absent extra leaves its field null.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ViewOrderWuliuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewOrderWuliuActivity substitute = (ViewOrderWuliuActivity)target;
    substitute.payTogether = substitute.getIntent().getStringExtra("payTogether");
    substitute.adress = substitute.getIntent().getStringExtra("adress");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
