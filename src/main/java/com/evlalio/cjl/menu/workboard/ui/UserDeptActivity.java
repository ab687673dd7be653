/*
 * Shows a two-pane department picker: the left list holds parent entries, and the right list holds
 * the children of the highlighted parent, or a "当前部门" placeholder when that parent has none. A
 * top-level instance loads the tree through DepartInfoPresenter, keeps entries of level at most 1
 * on the left, and stores the full list in LocalDataModel. Tapping a right-hand entry that has
 * children starts a nested instance, which receives those entries as "listData" and reads the full
 * tree back from LocalDataModel. The LocalDataModel singleton is the state shared by all
 * instances: the nested flag, the tree, and the chosen parent name, department name and postId.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.UserDeptAdapter;
import com.evlalio.cjl.adapter.UserDeptDetailAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.DeptContract;
import com.evlalio.cjl.menu.workboard.presenter.DepartInfoPresenter;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.UserDeptModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @:describe 用户部门界面
 */

public class UserDeptActivity extends DialogBaseActivity implements DeptContract.DepartInfoView {
    @BindView(R.id.rv_user_dept)
    RecyclerView rvUserDept;
    @BindView(R.id.rv_dept_detail)
    RecyclerView rvDeptDetail;
    private UserDeptAdapter parentAdapter;
    private UserDeptDetailAdapter detailAdapter;
    private DepartInfoPresenter deptPresenter;
    /**
     * deptList holds the full response; parentDeptList feeds the left adapter and detailDeptList
     * the right one. Both are changed in place and then followed by notifyDataSetChanged.
     */
    private ArrayList<UserDeptModel.ListBean> deptList;
    private ArrayList<UserDeptModel.ListBean> parentDeptList;
    private ArrayList<UserDeptModel.ListBean> detailDeptList;
    /**
     * Entries passed in as "listData" when this instance is nested.
     */
    private ArrayList<UserDeptModel.ListBean> childDeptList;
    UserDeptModel.ListBean currentBean;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("设置部门");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvUserDept.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDeptDetail.setLayoutManager(layoutManager2);


        deptList = new ArrayList<>();
        parentDeptList = new ArrayList<>();
        parentAdapter = new UserDeptAdapter(this, rvDeptDetail, R.layout.item_dept_parent, parentDeptList);
        detailDeptList = new ArrayList<>();
        detailAdapter = new UserDeptDetailAdapter(R.layout.item_dept_detail, detailDeptList);

        rvDeptDetail.setAdapter(detailAdapter);
        rvUserDept.setAdapter(parentAdapter);

        parentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //选中条目文字职位颜色改变
                ArrayList<UserDeptModel.ListBean> deptSource = new ArrayList<>();
                // A nested screen never fills its own deptList, so it searches the full tree kept
                // in LocalDataModel; a top-level screen searches its response list.
                if (LocalDataModel.getInstance().isChildDept()) {
                    deptSource = LocalDataModel.getInstance().getDataDeptSource();
                } else {
                    deptSource = deptList;
                }

                UserDeptModel.ListBean listBean = parentDeptList.get(position);
                // The tapped parent's name and postId are recorded first, so a later tap on the
                // placeholder or the parent-name view can fall back to them.
                LocalDataModel.getInstance().setmParentDeprtName(listBean.getPostName());
                LocalDataModel.getInstance().setPostId(String.valueOf(listBean.getPostId()));
                detailDeptList.clear();
                // Example: a tapped parent with postId 5 and nodes 7 and 8 whose parentPostId is 5
                // gives a right pane of copies of 7 and 8. If node 9 has parentPostId 7, entry 7
                // is flagged and a tap on it opens a deeper screen, while 8 is treated as a leaf.
                for (int i = 0; i < deptSource.size(); i++) {
                    UserDeptModel.ListBean listBean1 = new UserDeptModel.ListBean();
                    if (listBean.getPostId() == deptSource.get(i).getParentPostId()) {
                        listBean1.setPostName(deptSource.get(i).getPostName());
                        listBean1.setPostId(deptSource.get(i).getPostId());
                        listBean1.setParentPostId(deptSource.get(i).getParentPostId());
                        listBean1.setLevel(deptSource.get(i).getLevel());
                        detailDeptList.add(listBean1);
                    }

                    // An entry in the right pane is marked selected when some node has it as a
                    // parent. The flag decides whether a tap opens a deeper level.
                    for (int j = 0; j < detailDeptList.size(); j++) {
                        // This pass runs inside the outer loop, so the flags are recomputed after
                        // each source node, and the last pass covers the complete right-hand list.
                        boolean hasChild = false;
                        for (int k = 0; k < deptSource.size(); k++) {
                            if (detailDeptList.get(j).getPostId() == deptSource.get(k).getParentPostId()) {
                                hasChild = true;
                            }
                        }
                        detailAdapter.getItem(j).setSelect(hasChild);
                    }
                }
                // A parent with no children gets one placeholder that carries its own ids, and its
                // name becomes the chosen department.
                if (detailDeptList.isEmpty()) {
                    LocalDataModel.getInstance().setmDeprtName(listBean.getPostName());
                    UserDeptModel.ListBean listBean1 = new UserDeptModel.ListBean();
                    listBean1.setPostName("当前部门");
                    listBean1.setParentPostId(listBean.getParentPostId());
                    listBean1.setPostId(listBean.getPostId());
                    listBean1.setLevel(listBean.getLevel());
                    detailDeptList.add(listBean1);
                }

                parentAdapter.setVisiablePosition(position);
                detailAdapter.notifyDataSetChanged();
                parentAdapter.notifyDataSetChanged();
            }
        });
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Handled by the tapped child view. The parent-name view picks the current parent,
                // the current-name view does nothing, and any other view either drills down or
                // picks the entry.
                if (view.getId() == R.id.tv_dept_current_parent_name) {
                    //当前部门所在的父级
                    LocalDataModel.getInstance().setmDeprtName(LocalDataModel.getInstance().getmParentDeprtName());
                    if (LocalDataModel.getInstance().isChildDept()) {
                        Intent intent = new Intent(UserDeptActivity.this, UserSetActivity.class);
                        intent.putExtra("updateDept", detailAdapter.getItem(position).getPostName());
                        // With FLAG_ACTIVITY_CLEAR_TOP, if a UserSetActivity is already in the
                        // task, the picker screens above it are removed and it receives the
                        // intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        Logger.d("PostName=" + detailAdapter.getItem(position).getPostName());
                    } else {
                        finish();
                    }
                } else if (view.getId() == R.id.tv_dept_current_name) {

                } else if (detailAdapter.getItem(position).isSelect()) {
                    // Drilling down passes the current right-hand list as the next screen's left
                    // list; the non-null extras on that intent mark the new screen as nested.
                    Intent intent = new Intent(UserDeptActivity.this, UserDeptActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listData", detailDeptList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //当前部门所在的选项值
                    if ("当前部门".equals(detailAdapter.getItem(position).getPostName())) {
                        LocalDataModel.getInstance().setmDeprtName(LocalDataModel.getInstance().getmParentDeprtName());
                    } else {
                        LocalDataModel.getInstance().setmDeprtName(detailAdapter.getItem(position).getPostName());
                        LocalDataModel.getInstance().setPostId(String.valueOf(detailDeptList.get(position).getPostId()));
                    }
                    if (LocalDataModel.getInstance().isChildDept()) {
                        Intent intent = new Intent(UserDeptActivity.this, UserSetActivity.class);
                        intent.putExtra("updateDept", detailAdapter.getItem(position).getPostName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // For the placeholder this writes its copied postId, which equals the
                        // highlighted parent's own id.
                        LocalDataModel.getInstance().setPostId(String.valueOf(detailDeptList.get(position).getPostId()));
                    } else {
                        finish();
                    }
                }
            }
        });

        deptPresenter = new DepartInfoPresenter(ApiManager.getInstance());
        deptPresenter.attachView(this);

        // Extras mean this screen was started by a drill-down. Entry 0 of the list is read
        // whenever the shared tree is non-empty, so the passed list must not be empty then.
        if (getIntent().getExtras() != null) {
            LocalDataModel.getInstance().setChildDept(true);
            childDeptList = (ArrayList<UserDeptModel.ListBean>) getIntent().getExtras().getSerializable("listData");
            parentDeptList.addAll(childDeptList);

            // The first passed-in entry is preselected, and its children are looked up in the
            // shared tree; this setup adds no placeholder and sets no has-child flags.
            for (int i = 0; i < LocalDataModel.getInstance().getDataDeptSource().size(); i++) {
                currentBean = new UserDeptModel.ListBean();
                if (parentDeptList.get(0).getPostId() == LocalDataModel.getInstance().getDataDeptSource().get(i).getParentPostId()) {

                    currentBean.setPostName(LocalDataModel.getInstance().getDataDeptSource().get(i).getPostName());
                    currentBean.setPostId(LocalDataModel.getInstance().getDataDeptSource().get(i).getPostId());
                    currentBean.setParentPostId(LocalDataModel.getInstance().getDataDeptSource().get(i).getParentPostId());
                    currentBean.setLevel(LocalDataModel.getInstance().getDataDeptSource().get(i).getLevel());
                    detailDeptList.add(currentBean);
                }
            }
            parentAdapter.setVisiablePosition(0);
            detailAdapter.notifyDataSetChanged();
            parentAdapter.notifyDataSetChanged();


            // Records the preselected first entry as the current parent, the same as a tap on it
            // would.
            LocalDataModel.getInstance().setmParentDeprtName(parentAdapter.getItem(0).getPostName());
            LocalDataModel.getInstance().setPostId(String.valueOf(parentAdapter.getItem(0).getPostId()));
        } else {
            LocalDataModel.getInstance().setChildDept(false);
            // The top-level screen clears the nested flag and loads the full tree; the result
            // arrives in getDepartInfoSuccess.
            deptPresenter.getDepartInfoRequestOperation();
        }

        super.initViews();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_user_dept;
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        super.initData();
    }


    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
        super.onSingleClick(v);
    }

    /**
     * 页面错误
     *
     * @param isServerError 是否网络原则 true  页面错误 false 网络问题
     */
    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getDepartInfoSuccess(List<UserDeptModel.ListBean> list) {
        deptList.clear();
        parentDeptList.clear();
        // Entries with level at most 1 are copied to the left pane. Example: levels 0, 1, 2, 1
        // give three left entries, while all four go into deptList.
        for (int i = 0; i < list.size(); i++) {
            UserDeptModel.ListBean listBean = new UserDeptModel.ListBean();
            if (list.get(i).getLevel() <= 1) {
                listBean.setLevel(list.get(i).getLevel());
                listBean.setParentPostId(list.get(i).getParentPostId());
                listBean.setPostName(list.get(i).getPostName());
                listBean.setPostId(list.get(i).getPostId());
                parentDeptList.add(listBean);
            }
        }
        deptList.addAll(list);
        // An empty response only refreshes the emptied panes and leaves LocalDataModel unchanged.
        if (deptList.isEmpty()) {
            detailAdapter.notifyDataSetChanged();
            parentAdapter.notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < deptList.size(); i++) {
            // Preselects the first node of the response and lists its children.
            if (deptList.get(0).getPostId() == deptList.get(i).getParentPostId()) {
                currentBean = new UserDeptModel.ListBean();
                currentBean.setPostName(deptList.get(i).getPostName());
                currentBean.setPostId(deptList.get(i).getPostId());
                currentBean.setParentPostId(deptList.get(i).getParentPostId());
                currentBean.setLevel(deptList.get(i).getLevel());
                detailDeptList.add(currentBean);
            }
        }
        // When the first response node has no children, the right pane shows one placeholder
        // carrying that node's ids.
        if (detailDeptList.isEmpty()) {
            currentBean = new UserDeptModel.ListBean();
            currentBean.setPostName("当前部门");
            currentBean.setParentPostId(deptList.get(0).getParentPostId());
            currentBean.setPostId(deptList.get(0).getPostId());
            currentBean.setLevel(deptList.get(0).getLevel());
            detailDeptList.add(currentBean);
        }
        detailAdapter.notifyDataSetChanged();
        parentAdapter.setVisiablePosition(0);
        parentAdapter.notifyDataSetChanged();

        // The full response becomes the shared tree that nested screens read, and the first left
        // entry becomes the current parent name and postId.
        LocalDataModel.getInstance().setDataDeptSource(deptList);
        LocalDataModel.getInstance().setmParentDeprtName(parentDeptList.get(0).getPostName());
        LocalDataModel.getInstance().setPostId(String.valueOf(parentDeptList.get(0).getPostId()));

    }

    @Override
    public void getMsgFail(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume because a nested screen above may have changed the shared flag;
        // returning to the top-level screen sets it back to false.
        LocalDataModel.getInstance().setChildDept(getIntent().getExtras() != null);
    }

    @Override
    protected void onDestroy() {
        // Only the top-level screen resets the nested flag; a screen shown again sets it in onResume.
        if (getIntent().getExtras() == null) {
            LocalDataModel.getInstance().setChildDept(false);
        }
        super.onDestroy();
    }
}
