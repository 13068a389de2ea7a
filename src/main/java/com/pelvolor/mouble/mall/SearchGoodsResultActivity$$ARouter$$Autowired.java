/*
 * Copies the "parmas" string extra from the intent of a SearchGoodsResultActivity into its parmas
 * field, after fetching ARouter's SerializationService.
 */
package com.pelvolor.mouble.mall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchGoodsResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchGoodsResultActivity substitute = (SearchGoodsResultActivity)target;
    substitute.parmas = substitute.getIntent().getStringExtra("parmas");
  }
}
