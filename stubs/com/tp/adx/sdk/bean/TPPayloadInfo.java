// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the bid payload that Gson reads from the
// ADX-Payload header (seat bids and their bids, the extension's redirect ratio and preload strategy,
// a bid's deep link, fallback and about-advertiser link).
package com.tp.adx.sdk.bean;

import java.util.ArrayList;

public class TPPayloadInfo {
    public Ext ext;
    public ArrayList<SeatBid> seatbid;

    public Ext getExt() { return ext; }
    public ArrayList<SeatBid> getSeatBid() { return seatbid; }

    public static class Ext {
        public AutoRedirect auto_redirect;
        public Tp tp;
        public AutoRedirect getAuto_redirect() { return auto_redirect; }
        public Tp getTp() { return tp; }

        public static class AutoRedirect {
            public int filter_ratio;
            public int getFilter_ratio() { return filter_ratio; }
        }

        public static class Tp {
            public int material_preload_strategy = -1;
            public int getMaterial_preload_strategy() { return material_preload_strategy; }
        }
    }

    public static class SeatBid {
        public ArrayList<Bid> bid;
        public ArrayList<Bid> getBid() { return bid; }

        public static class Bid {
            public String bundle;
            public Ext ext;
            public String getBundle() { return bundle; }
            public Ext getExt() { return ext; }

            public static class Ext {
                public String deeplink;
                public String fallback;
                public String about_advertiser_link;
                public String getDeeplink() { return deeplink; }
                public String getFallback() { return fallback; }
                public String getAboutAdvertiserLink() { return about_advertiser_link; }
            }
        }
    }
}
