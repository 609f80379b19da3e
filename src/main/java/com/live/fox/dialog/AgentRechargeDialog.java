/*
 * Shows a centered dialog listing agents fetched through the presenter for the coin amount passed
 * in the fragment arguments, along with the current user's id and a button that copies it.
 * onViewCreated wires the views, builds an empty AgentAdapter and then calls loadAgentInfo. The
 * reply to that request comes back through showAgentList, which fills the adapter. Taps on a row's
 * two contact icons go to the registered OnAgentSelectedListener with a type code and that row's
 * AgentInfoVO.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.adapter.AgentAdapter;
import com.live.fox.api.RequestParams;
import com.live.fox.base.AgentRechargePresenter;
import com.live.fox.contract.AgentRechargeView;
import com.live.fox.entity.User;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.mvp.CreatePresenter;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(AgentRechargePresenter.class)
public class AgentRechargeDialog extends MvpDialogFragment<AgentRechargePresenter> implements View.OnClickListener, AgentRechargeView {

    private RecyclerView agentRecycler;
    private TextView agentIdText;
    private AgentAdapter agentAdapter;

    /**
     * Optional; while it is null, icon taps in the list do nothing.
     */
    OnAgentSelectedListener selectionListener;

    public void setSelectionListener(OnAgentSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * A null or empty result keeps whatever the adapter already shows, so an empty reply does not
     * wipe an earlier list.
     */
    @Override
    public void showAgentList(List<AgentInfoVO> lists) {
        if (lists != null && lists.size() > 0) {
            agentAdapter.setNewData(lists);
        }
    }

    /**
     * Expects the fragment arguments to be set. The value stored under goldCoin is sent unchanged
     * with the base request parameters, and the reply arrives through showAgentList.
     */
    public void loadAgentInfo() {
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("goldCoin", getArguments().get("goldCoin"));
        presenter.requestAgentList(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtvCopy:
                // Copies the user's uid as text, the same value shown in agentIdText, then
                // confirms with a toast.
                ClipboardUtils.copyToClipboard(String.valueOf(UserManager.getUser().getUid()));
                showToast(true, getString(R.string.chargeCopy));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Requested before the layout is inflated and attached, because window features must be
        // set before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.WRAP_CONTENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.agentDialog);
        }
        View view = inflater.inflate(R.layout.fragment_agent_recharge, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        agentRecycler = view.findViewById(R.id.rvAgent);
        agentIdText = view.findViewById(R.id.tvId);
        view.findViewById(R.id.rtvCopy).setOnClickListener(this);
        // Starts empty so the list can be attached before the request returns; showAgentList later
        // swaps in the data.
        agentAdapter = new AgentAdapter(new ArrayList<>());
        agentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AgentInfoVO vo = (AgentInfoVO) adapter.getItem(position);
                // A tap on ivQQ is reported as type 1 and a tap on ivWechat as type 2; taps on
                // other child views are dropped.
                if (view.getId() == R.id.ivQQ) {
                    if (selectionListener != null) {
                        selectionListener.onAgentSelected(1, vo);
                    }
                } else if (view.getId() == R.id.ivWechat) {
                    if (selectionListener != null) {
                        selectionListener.onAgentSelected(2, vo);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        agentRecycler.setLayoutManager(layoutManager);
        agentRecycler.addItemDecoration(new AgentAdapter.ItemSpacing());
        agentRecycler.setAdapter(agentAdapter);
        User userInfo = UserManager.getUser();
        agentIdText.setText(getString(R.string.currentCharge) + userInfo.getUid());
        // Runs last because showAgentList writes to agentAdapter, which has to exist before any
        // reply is delivered.
        loadAgentInfo();
    }

    public interface OnAgentSelectedListener {
        /**
         * type is 1 or 2 as chosen in onItemChildClick, and vo is the agent of the tapped row.
         */
        void onAgentSelected(int type, AgentInfoVO vo);
    }
}
