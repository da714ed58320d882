/*
 * Abstract base for ad containers built on a ContainerModel component, requiring a context, root
 * view, presenter, and show, hide and destroy hooks.
 */
package com.kwai.network.common;

import android.content.Context;
import android.view.View;

public abstract class BaseAdContainer extends BaseComponent<ContainerModel> {

    public abstract Context getContext();

    public abstract View getRootView();

    public abstract AdPresenter getPresenter();

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onDestroy();
}
