/*
 * Copies the "parmas" string extra of the launching Intent into SearchResultActivity's parmas
 * field during ARouter injection.
 */
package com.pelvolor.mouble.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    // Without the extra this sets parmas to null, which initViews checks before filling the search
    // box.
    substitute.parmas = substitute.getIntent().getStringExtra("parmas");
  }
}
