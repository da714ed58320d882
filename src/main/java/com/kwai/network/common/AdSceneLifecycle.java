/*
 * Contract an ad scene implements so callers can query its id, type, views, position and items,
 * push state changes, and receive offset and size callbacks. Default methods make attaching,
 * unloading, and parameter or stat lookup optional, and return null where nothing is provided.
 */
package com.kwai.network.common;

import android.view.View;

public interface AdSceneLifecycle {

    int getSceneId();

    int getAdType();

    View getContentView();

    View findViewByPos(int pos);

    View getRootView();

    int getPosition();

    AdItem getItem(int pos);

    void setSceneState(int state);

    void setSizeChangeListener(OnOffsetChangedListener onOffsetChangedListener);

    interface OnOffsetChangedListener {
        void onOffsetChanged(float offsetX, float offsetY, int pagerWidth, int pagerHeight);
    }

    // 有默认实现的方法

    default void attachView(AdPageView trackFloatingView, View originContentView) {
    }

    default AdParams getAdParams() {
        return null;
    }

    default String getSceneName() {
        // The scene name falls back to the numeric id, so scene id 7 is named "7"; onDidUnload
        // logs with this name.
        return String.valueOf(getSceneId());
    }

    default void onSceneUnload() {
    }

    default AdPageView getPageStat() {
        return null;
    }

    default void onDidUnload() {
        AdLogger.debug("ADBrowserLogger",
                getSceneName() + "ADScene.ADLifecycle onDidUnload");
    }
}
