package com.live.fox.contract;

import com.live.fox.entity.Noble;
import com.live.fox.mvp.base.BasePresenter;

/**
 * What the my-noble screen asks of its presenter: load the noble, renew it, raise its level and
 * save its hiding switches.
 */
public abstract class NoblePresenter extends BasePresenter<NobleView> {

    public abstract void loadNoble();

    public abstract void buyNoble(int levelId);

    public abstract void levelUp(int levelId);

    public abstract void updateNoble(Noble noble);
}
