package com.live.fox.ui.web;

/**
 * The web page screen as FragmentContentActivity names it: com.live.fox.ui.WebFragment, opened
 * without a title so the page's own title shows.
 */
public class WebFragment extends com.live.fox.ui.WebFragment {

    public static com.live.fox.ui.WebFragment newInstance(String url, boolean isGoBack) {
        return com.live.fox.ui.WebFragment.newInstance(isGoBack, url, "");
    }
}
