// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: a native ad's assets and their images.
package com.tp.adx.sdk.bean;

import java.util.ArrayList;

public class TPNativeInfo {
    public ArrayList<Asset> assets = new ArrayList<>();
    public ArrayList<Asset> getAssets() { return assets; }

    public static class Asset {
        public int id;
        public Img img;
        public int getId() { return id; }
        public Img getImg() { return img; }

        public static class Img {
            public int w;
            public int h;
            public int getW() { return w; }
            public int getH() { return h; }
        }
    }
}
