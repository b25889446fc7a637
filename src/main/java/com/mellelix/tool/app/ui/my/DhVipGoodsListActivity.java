/*
 * Shows a list of VIP goods fetched from the server and opens DhVipPayActivity for the one tapped.
 * initData creates goodsBeanList, and initView hands that same list to DhVipGoodsAdapter and wraps
 * llRoot in a LoadSir service. loadGoodsList refills the list in place and switches the service to
 * its success or error state. The first load and the reload listener both go through
 * loadGoodsList. A tap sends the tapped DhGoodsBean as the "bean" extra.
 */
package com.mellelix.tool.app.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.DhVipGoodsAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.DhGoodsBean;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.loading.ErrorCallback;
import com.mellelix.tool.app.utils.loading.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class DhVipGoodsListActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    DhVipGoodsAdapter dhVipGoodsAdapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place and not reassigned, or
     * the adapter keeps showing the old list.
     */
    List<DhGoodsBean> goodsBeanList;
    /**
     * Created in initView and used by the reload listener and by both request callbacks to switch
     * between loading, error and success states.
     */
    private LoadService loadService;

    @Override
    public void getIntentValues() {

    }

    @Override
    public void initData() {
        goodsBeanList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // goodsBeanList must already be non-null here, which is why initData creates it.
        dhVipGoodsAdapter = new DhVipGoodsAdapter(goodsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(dhVipGoodsAdapter);
        rvContent.setNestedScrollingEnabled(false);
        // Wraps llRoot so the loading, error and success states can be swapped over it; a retry
        // first shows the loading state, then refetches.
        loadService = LoadSir.getDefault().register(llRoot, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadGoodsList();
            }
        });
    }

    @Override
    public void initListener() {
        dhVipGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DhVipPayActivity.class);
                // position indexes goodsBeanList directly, which holds because the adapter
                // displays that same list; DhVipPayActivity reads this extra back with
                // getSerializableExtra("bean").
                intent.putExtra("bean", goodsBeanList.get(position));
                startActivity(intent);

            }
        });
    }

    @Override
    public void loadData() {

        loadGoodsList();
    }

    private void loadGoodsList() {
        RequestTool.httpGetDhGoods(UserBean.getDhToken(), new HttpCallBack<ResponseBean<List<DhGoodsBean>>>() {
            @Override
            public void success(ResponseBean<List<DhGoodsBean>> bean) {
                // Clearing before addAll makes a reload replace the earlier result, e.g. a second
                // fetch of 3 goods leaves 3 rows, not 6.
                goodsBeanList.clear();
                goodsBeanList.addAll(bean.getData());
                dhVipGoodsAdapter.notifyDataSetChanged();
                loadService.showSuccess();
            }

            @Override
            public void error(int code, String msg) {
                Log.v("mj110", "ttt:" + code + "  msg:" + msg);
                // A tap on this error state runs the reload listener registered in initView, which
                // retries the request.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dh_vip_goods_list;
    }

    /***
     * 点击返回
     */
    @OnClick(R.id.fl_nav_leftItem)
    public void OnBack() {
        finish();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).navigationBarAlpha(0.0f).titleBar(R.id.my_navbar).statusBarDarkFont(true).init();
    }


    @Override
    public Activity getContext() {
        return this;
    }
}
