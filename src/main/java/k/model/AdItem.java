package k.model;

import java.io.Serializable;

/**
 * A serializable record of an ad's text, type and URL strings with read-only getters. With no
 * setters or constructor here, each field stays null unless it is set from outside, for example by
 * deserialization.
 */
public class AdItem implements Serializable{
    private String title;

    private String subtitle;

    private String url;

    private String imageUrl;

    private String thumbnailUrl;

    private String iconUrl;

    private String description;

    private String type;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
