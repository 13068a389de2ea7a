/*
 * Copies the launching intent's "videoPath" and "videoId" extras into the fields of the
 * PublishVideoActivity passed to inject.
 */
package com.pelvolor.mouble.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PublishVideoActivity, or this cast throws ClassCastException.
    PublishVideoActivity substitute = (PublishVideoActivity)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    // The field's current value is the default, so a missing "videoId" extra leaves the field
    // unchanged.
    substitute.videoId = substitute.getIntent().getLongExtra("videoId", substitute.videoId);
  }
}
