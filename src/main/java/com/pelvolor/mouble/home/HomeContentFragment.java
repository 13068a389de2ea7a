/*
 * A fragment that only inflates fragment_content_home. It sets up no views and loads no data.
 */
package com.pelvolor.mouble.home;

import android.os.Bundle;

import com.pelvolor.R;

import ygg.supper.commone.BaseFragment;

public class HomeContentFragment extends BaseFragment {

  /**
   * Attaches an empty argument Bundle, so getArguments returns a Bundle and not null.
   */
  public static HomeContentFragment onNewInstance(){
    HomeContentFragment homeContentFragment =new HomeContentFragment();
    Bundle bundle=new Bundle();
    homeContentFragment.setArguments(bundle);
    return homeContentFragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_content_home;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void lazyFetchData() {

  }

}
