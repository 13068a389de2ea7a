/*
 * Copies the launching intent's "introduction" string extra into
 * ModifyIntroductionActivity.introduction, leaving it null when the extra is absent. inject casts
 * its argument, so any other target throws ClassCastException.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyIntroductionActivity substitute = (ModifyIntroductionActivity)target;
    substitute.introduction = substitute.getIntent().getStringExtra("introduction");
  }
}
