package com.privenix.cardticket.bean;

/**
 * A card of the self-drive and travel lists: an image (URL, or a resource when the URL is
 * empty), a title, a text and the page it opens.
 */
public class Notice {
    private final String imageUrl;
    private final String title;
    private final String content;
    private final String url;
    private final int imageId;

    public Notice(String imageUrl, String title, String content, String url, int imageId) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getImageId() {
        return imageId;
    }
}
