/*
 * Shows one page of the member's order list, filtered by an order type passed in through
 * arguments, in a pull-to-refresh RecyclerView. Resume and pull-to-refresh set page to 1 and then
 * call findMemberOrderList, while load-more raises page first. That method builds an encrypted
 * request and sends it off the main thread; on success it decrypts and parses the reply into datas
 * and hands the list to the adapter. The fields page, datas and aesKey, and the load-more flag on
 * refreshLayout, carry state from one call to the next. Tapping a row opens the order detail
 * screen for that row.
 */
package com.pelvolor.mouble.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.MineOrderListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.commone.BaseFragment;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class MineOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.rv_content)
  RecyclerView rv_content;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.refresh_header)
  ClassicsHeader refresh_header;




  /**
   * Same list the adapter shows; the fetched records replace it on page 1 and are appended on
   * later pages, then it goes back through setNewData so item clicks index the rows on screen.
   */
  private List<MineOrderListEntity.records> datas;
  private MineOrderAdapter mineOrderAdapter;
  /**
   * Order type code sent with each request and handed to the adapter; it stays 0 until initViews
   * reads the argument.
   */
  private int type = 0;


  /**
   * Page number starting at 1; set to 1 on resume and refresh, raised by load-more, and lowered
   * again when a load-more request fails.
   */
  int page = 1;
  int themeType = 1;
  SecretKeySpec aesKey = null;
  /**
   * Stores type and themeType in the argument bundle so initViews can read them back through
   * getArguments, also after the system recreates the fragment.
   */
  public static MineOrderFragment onNewInstance(int type, int themeType){
    MineOrderFragment fragment = new MineOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type",type);
    bundle.putInt("themeType",themeType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void lazyFetchData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_collection_content;
  }

  @Override
  protected void initViews() {
    // Load-more starts off and is switched on only after a reply shows more rows than the pages
    // fetched so far.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setOnLoadMoreListener(this);
    refreshLayout.setOnRefreshListener(this);
    if (getArguments() != null){
       type = getArguments().getInt("type");
       themeType = getArguments().getInt("themeType");
    }
    // themeType 2 picks one background colour, and any other value picks the other.
    if (themeType == 2){
      refreshLayout.setBackgroundColor(getResources().getColor(R.color.text_f9));
    }else {
      refreshLayout.setBackgroundColor(getResources().getColor(R.color.text_33));
    }
    datas = new ArrayList<>();
    LinearLayoutManager manager =new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_content.setLayoutManager(manager);

    mineOrderAdapter = new MineOrderAdapter(getActivity(),R.layout.item_mine_order,datas,type,this);
    rv_content.setAdapter(mineOrderAdapter);
    View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip,null);
    TextView tv_tip = tipView.findViewById(R.id.tv_tip);
    tv_tip.setText("\n暂无订单~\n");
    // The adapter shows this view in place of rows while its list is empty.
    mineOrderAdapter.setEmptyView(tipView);
    mineOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes datas, which holds the same rows the adapter shows; only the row's
        // pay-together value is passed to the detail screen.
        ARouter.getInstance()
                .build("/app/module/orderDetailActivity")
                .withString("payTogether",datas.get(position).getPaytogether())
                .navigation(getActivity());

      }
    });
  }

  /**
   * Fetches the first page again on every resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    page = 1;
    findMemberOrderList();
  }

  /**
   * Builds a signed request for the current page with 15 per page, then decrypts the reply with
   * the AES key returned alongside the request. When offline or when building the request throws,
   * only the refresh and load-more indicators are finished.
   */
  private void findMemberOrderList() {
     if (SystemUtils.isConnectedAndToast(getActivity())){
       JSONObject jsonObject = null;
       try {
         jsonObject = HttpBusinessFactory.findMemberOrderList(SPUtils.getInstance("com.pelvolor").getString("userId"),page,15,type);
         // Kept in a field. A later request overwrites it, so each callback uses its own copy.
         aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
       } catch (Exception e) {
         e.printStackTrace();
       }
       if (jsonObject != null){
        final SecretKeySpec requestKey = aesKey;

        // The call runs on a new thread and results arrive on the main thread, where the callbacks
        // touch views.
        RetrofitManager.getInstance().Apiservice()
                .findMemberOrderList(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                  @Override
                  public void OnSuccess(BaseEntity<String> response) {
                    // Any other code leaves the list as it is.
                    if (response.getCode() == 200){
                      try {
                        // The data field is Base64 text; it is decoded, decrypted with this
                        // request's key and read as UTF-8 JSON.
                        byte[] decryptedBytes = AESUtil.decryptAES(Base64Util.decode(response.getData()), requestKey);
                        String jsonString = new String(decryptedBytes, "UTF-8");
                        Logger.v(jsonString);
                        Gson gson = new Gson();
                        MineOrderListEntity mineOrderListEntity = gson.fromJson(jsonString, MineOrderListEntity.class);
                        // An empty or missing record list leaves the list and the load-more flag
                        // as they were.
                        if (mineOrderListEntity != null && mineOrderListEntity.getRecords() != null && mineOrderListEntity.getRecords().size() > 0){


                          // rows is taken as the total count: with rows 40, page 2 gives 40 > 30
                          // so load-more stays on, and page 3 gives 40 > 45, false, so it is
                          // switched off.
                          if (mineOrderListEntity.getRows() > page * 15) {
                            refreshLayout.setEnableLoadMore(true);
                          } else {
                            refreshLayout.setEnableLoadMore(false);
                          }
                          if (page > 1) {
                            datas.addAll(mineOrderListEntity.getRecords());
                          } else {
                            // Page 1 swaps in the new list rather than adding to the old one, so
                            // rows no longer returned drop out.
                            datas = mineOrderListEntity.getRecords();
                          }
                          mineOrderAdapter.setNewData(datas);
                        }
                      } catch (Exception e) {
                        UiUtils.showToast(getActivity(),"解析数据失败");
                        e.printStackTrace();
                      }
                    }
                  }

                  @Override
                  public void OnFail(ExceptionHandle.ResponeThrowable exception) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    // Undoing the increment from onLoadMore makes the next load-more ask for the
                    // same page again; page 1 is never lowered.
                    if (page > 1) {
                      page--;
                    }
                    UiUtils.showToast(getActivity(),exception.message);
                  }

                  @Override
                  public void OnCompleted() {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                  }

                  @Override
                  public void OnDisposable(Disposable disposable) {
                    // Hands the subscription to the shared SubscriptionManager.
                    SubscriptionManager.getInstance().add(disposable);
                  }
                });

      } else {
        // Building the request threw and nothing was sent, so the indicators are closed as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
      }
    } else {
      refreshLayout.finishRefresh(false);
      refreshLayout.finishLoadMore(false);
    }
  }



  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before the call so findMemberOrderList requests the next page; OnFail rolls it
    // back.
    page ++;
    findMemberOrderList();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    page = 1;
    findMemberOrderList();
  }
}
