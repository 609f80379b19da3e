/*
 * Fragment base that turns a toolbar in the fragment's own view into the host activity's support
 * action bar. setHead or setHeadWithFlags must run first: they bind the toolbar and title views,
 * then set the title and the up-arrow state, and the other setters rely on that. The host must be
 * an AppCompatActivity, because every action-bar call casts getActivity() to it.
 */
package com.live.fox.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.live.fox.R;
import com.live.fox.utils.StatusBarUtils;

public abstract class ToolbarFragment extends BaseFragment {
    TextView titleView;
    ImageView titleIcon;
    /**
     * init toolbar
     * @param rootView
     */
    private void initToolbar(View rootView, boolean isTranslucentStatus) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ImageView leftIcon = (ImageView) rootView.findViewById(R.id.iv_head_left);
        TextView leftText = (TextView) rootView.findViewById(R.id.tv_head_left);
        titleView = (TextView) rootView.findViewById(R.id.tv_head_title);
        titleIcon = (ImageView) rootView.findViewById(R.id.iv_head_title);
        ImageView rightIcon = (ImageView) rootView.findViewById(R.id.iv_head_right);
        TextView rightText = (TextView) rootView.findViewById(R.id.tv_head_right);

        // Padding is applied before the toolbar becomes the action bar. The navigation click then
        // finishes the whole host activity, not just this fragment.
        if(isTranslucentStatus)
            setToolbarPadding(toolbar);
        ((AppCompatActivity) getActivity())
                .setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity())
                .getSupportActionBar().setHomeAsUpIndicator(R.drawable.head_back_sel);
        ((AppCompatActivity) getActivity())
                .getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }
    /**
     *  init toolbar
     *
     * @param rootView root
     * @param title title
     * @param backFlag isShow back
     */
    public void setHead(View rootView, String title, boolean backFlag) {
        setHeadWithFlags(rootView, title, backFlag, false);
    }

    public void setHeadWithFlags(View rootView, String title, boolean backFlag, boolean isTranslucentStatus) {
        initToolbar(rootView, isTranslucentStatus);
        setTitle2(title,false);
        setBackVisible(backFlag);
    }

    /**
     *  set title
     *
     * @param title
     */
    public void setTitle2(String title, boolean isActionBar) {
        // True uses the action bar's own title in black and hides the custom title view and icon;
        // false hides the built-in title and shows the text in titleView.
        if(isActionBar){
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar().setDisplayShowTitleEnabled(true);
            ((AppCompatActivity) getActivity()).setTitle(title);
            toolbar.setTitleTextColor(getActivity().getResources().getColor(R.color.black));
            titleView.setVisibility(View.GONE);
            titleIcon.setVisibility(View.GONE);
        }else{
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleView.setVisibility(View.VISIBLE);
            titleIcon.setVisibility(View.GONE);
            titleView.setText(title);
        }
    }


    /**
     * set head return showIcon
     *
     * @param bBack whether to show the back icon
     */
    public void setBackVisible(boolean bBack) {
        // Unlike the activity header, this shows or hides the action bar's up arrow rather than a
        // separate back image.
        if (bBack) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    public Toolbar toolbar;
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarPadding(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same adjustment as in BaseHeadActivity: a 150px toolbar under a 60px status bar becomes
        // 210px tall with 60px top padding, and repeated calls keep adding.
        layoutParams.height = layoutParams.height + StatusBarUtils.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }
}
