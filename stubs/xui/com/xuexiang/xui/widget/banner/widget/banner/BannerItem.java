// Stand-in for XUI's BannerItem: one banner image and its title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;
}
