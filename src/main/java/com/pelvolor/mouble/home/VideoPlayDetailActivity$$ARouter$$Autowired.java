/*
 * Copies the int extras "id" and "type" from the activity's launch intent into the matching fields
 * of the target activity; when an extra is absent, the field keeps its current value.
 */
package com.pelvolor.mouble.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayDetailActivity substitute = (VideoPlayDetailActivity)target;
    // Both reads fall back to the field's own value, so a missing "id" stays 0 and a missing
    // "type" stays -1.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
