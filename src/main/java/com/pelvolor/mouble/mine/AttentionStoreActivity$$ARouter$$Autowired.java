/*
 * Copies the launching intent's int extra "themeType" into AttentionStoreActivity's themeType
 * field. When the extra is absent, the field keeps its current value, which is 1 unless something
 * else has changed it.
 */
package com.pelvolor.mouble.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AttentionStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AttentionStoreActivity substitute = (AttentionStoreActivity)target;
    substitute.themeType = substitute.getIntent().getIntExtra("themeType", substitute.themeType);
  }
}
