// A plain stand-in for the UMeng social share SDK (com.umeng.socialize), which no registry
// serves, holding only the members the app calls.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    /** Sets the page title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the thumbnail. */
    public void setThumb(UMImage thumb) {
        // The thumb is kept but never shared, unlike UMeng's link card.
        this.thumb = thumb;
    }

    /** Sets the description. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** The page url. */
    public String getUrl() {
        return url;
    }

    /** The page title, or null. */
    public String getTitle() {
        return title;
    }

    /** The description, or null. */
    public String getDescription() {
        return description;
    }
}
