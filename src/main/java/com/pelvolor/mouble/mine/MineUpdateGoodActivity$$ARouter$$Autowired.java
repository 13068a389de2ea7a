/*
 * Copies the "videoid" intent extra into MineUpdateGoodActivity.videoid when inject is called with
 * that activity. If the extra is absent, the field keeps its current value, which is 0 unless set.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineUpdateGoodActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineUpdateGoodActivity substitute = (MineUpdateGoodActivity)target;
    substitute.videoid = substitute.getIntent().getIntExtra("videoid", substitute.videoid);
  }
}
