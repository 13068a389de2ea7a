/*
 * Copies the "id" integer extra from the launching Intent into a ReportVideoActivity's id field
 * when ARouter injects it.
 */
package com.pelvolor.mouble.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportVideoActivity substitute = (ReportVideoActivity)target;
    // The current id is passed as the default, so a missing extra leaves the field unchanged.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
