/*
 * Shows the home live list as a row of tag tabs over a pager with one MVChildFragment page per
 * tag, built from the cached live list each time onViewBound runs. setupTabs stores the
 * tags, creates one child page and one custom tab view per tag, and opens the page whose tag id is
 * 1. The tab listener and the pager's TabLayoutOnPageChangeListener keep tab and page in step in
 * both directions, and updateTabStyle restyles labels as selection moves. The filter button opens
 * LiveListPageDialog over the same tags, and a pick there moves the pager. BannerHolder fills one
 * Advert banner image and reads language-keyed JSON content when it finds it.
 */
package com.live.fox.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.LiveListPageDialog;
import com.live.fox.livelist.LiveListHelper;
import com.live.fox.entity.Advert;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.ui.chat.MVChildFragment;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseStatusFragment {

    /**
     * These views are assigned by LiveListFragment_ViewBinding and set back to null by its unbind,
     * so they are only usable while bound.
     */
    SmartRefreshLayout refreshLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout layMore;
    LinearLayout ll_title;

    /**
     * Child pages in the order setupTabs adds tabs, so a page index equals its tab position; the
     * pager adapter is built over this list.
     */
    private List<BaseStatusFragment> tabFragments = new ArrayList<>();
    private TabFragmentAdapter<BaseStatusFragment> tabPagerAdapter;
    /**
     * Copy of the last tag list passed to setupTabs; onFilterClick uses it both as the dialog's
     * entries and as its test for whether any tabs exist.
     */
    private List<LiveListV2Entity.TagListVOSBean> tags = new ArrayList<>();


    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    /**
     * Inflates item_tab_view with no parent, because setCustomView attaches it to the tab later,
     * and puts the tag name at position into tvName.
     */
    private View createTabView(int position, List<LiveListV2Entity.TagListVOSBean> tabTitles) {
        // 创建一个View，用它来代表TabLayout中的一个选项卡
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_view, null);
        TextView tabTextView = tabView.findViewById(R.id.tvName);
        tabTextView.setText(tabTitles.get(position).getTagName());

        return tabView;
    }


    /**
     * Switches the label between the selected look (fdedf0 shape, colorPrimary text) and the plain
     * look (f1f3f7 shape, colorText), and copies the tab's text back in. Any exception, for
     * example from a tab with no custom view or a fragment with no context, is caught and ignored,
     * and the tab keeps its previous look.
     */
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        try {
            if (selected) {
                TextView tab_text = tab.getCustomView().findViewById(R.id.tvName);
                tab_text.setBackgroundResource(R.drawable.shape_corners_16_fdedf0);
                tab_text.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                tab_text.setText(tab.getText());
            } else {
                TextView tab_text = tab.getCustomView().findViewById(R.id.tvName);
                tab_text.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
                tab_text.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                tab_text.setText(tab.getText());
            }
        } catch (Exception e) {
        }
    }

    // 填充Tab内容Fragment的方法
    private void setupTabs(List<LiveListV2Entity.TagListVOSBean> tabList) {
        // The tag copy is refreshed before the activity check, so the filter dialog gets the tags
        // even if no tabs are built.
        tags.clear();
        tags.addAll(tabList);
        // Without an activity, createTabView has nothing to inflate from, so building stops here.
        if (getActivity() == null) return;
        // Index of the page to open first. It stays 0 when no tag has id 1, and the last match
        // wins: tag ids [5, 1, 7] give ab = 1.
        int ab = 0;
        for (int i = 0; i < tabList.size(); i++) {
            tabFragments.add(MVChildFragment.newInstance(tabList.get(i).getTagId()));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabList.get(i).getTagName());
            tab.setCustomView(createTabView(i, tabList)); // 使用自定义View
            // Because the tab listener is registered before this runs, TabLayout auto-selects the
            // first tab added, which gives it the selected style.
            tabLayout.addTab(tab);

            if (tabList.get(i).getTagId() == 1) {
                ab = i;
            }
        }

        // The adapter is created once, after every page exists, and uses the child fragment
        // manager so the pages belong to this fragment.
        tabPagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(tabPagerAdapter);
        // Through the TabLayoutOnPageChangeListener, moving the pager to ab also selects and
        // restyles tab ab.
        viewPager.setCurrentItem(ab);
        // Keeps every page attached: with 4 tags, up to 4 pages stay alive on each side, so
        // switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(tabList.size());
    }

    /**
     * Calls f(false) on refreshLayout and passes it a listener that hands the layout to
     * LiveListHelper.refreshLiveList with null as the second argument.
     */
    public void initRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(layout -> LiveListHelper.refreshLiveList(layout, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.livelist_fragment;
    }

    /**
     * Does nothing until tags are loaded. The dialog gets the current page index and the tag list,
     * and the index its OnBottomListener reports is applied to the pager, which in turn selects
     * the matching tab.
     */
    public void onFilterClick(View v) {
        if (tags.size() > 0) {
            LiveListPageDialog listPageDialog = LiveListPageDialog.newInstance(viewPager.getCurrentItem(), tags);
            listPageDialog.show(getChildFragmentManager(), "");
            // A MessageEvent with code 1005 is posted on the default EventBus each time the dialog
            // opens.
            EventBus.getDefault().post(new MessageEvent(1005, ""));

            listPageDialog.setListener(new LiveListPageDialog.TabSelectListener() {
                @Override
                public void onTabSelected(int i) {
                    viewPager.setCurrentItem(i);
                }
            });

        }
    }

    /**
     * The listeners are attached before setupTabs, so tabs added there already report selection
     * changes to updateTabStyle.
     */
    @Override
    protected void onViewBound() {
        UserManager.getCurrentUser();

        adjustTitleBarPadding(ll_title);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Pager swipes push the new index into the TabLayout, which completes the two-way link
        // with the tab listener above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        layMore.setOnClickListener(this::onFilterClick);


        // Tabs are built only when the cache holds a non-empty tag list; otherwise no tabs or
        // pages are added here.
        if (DataCache.loadLiveListV2() != null && DataCache.loadLiveListV2().getTagListVOS() != null && DataCache.loadLiveListV2().getTagListVOS().size() > 0) {
            setupTabs(DataCache.loadLiveListV2().getTagListVOS());
        }
        initRefresh();
    }

    @Override
    protected void loadData() {

    }


    /**
     * Supplies views for one banner item. createView inflates item_live_banner and
     * keeps its image view, and UpdateUI fills that view, so the first must run before
     * the second.
     */
    public static class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<Advert> {


        private RoundedImageView ivBanner;

        @Override
        public View createView(Context context) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_live_banner, null);
            ivBanner = v.findViewById(R.id.home_banner_image);
            return v;
        }

        @Override
        public void UpdateUI(final Context context, int position, Advert advert) {
            // Content is either a plain image address or a JSON object holding language-keyed
            // values, and the brace check alone decides which.
            String url = advert.getContent();
            // 多语言内容以JSON形式存放
            if (url.startsWith("{") && url.endsWith("}")) {
                LanguageUtilsEntity video = new Gson().fromJson(advert.getContent(), LanguageUtilsEntity.class);
                // The parsed object's value is taken through LanguageUtilsEntity.getLanguage and
                // replaces url.
                url = LanguageUtilsEntity.getLanguage(video);
            }
            String s = advert.getId();
            // The "banner" group and the advert id go to loadCachedOrDownloadImage together with
            // the resolved url, and img_default_banner is the placeholder.
            ImageLoader.loadCachedOrDownloadImage(context, "banner", s, url, R.drawable.img_default_banner, ivBanner);
        }
    }
}
