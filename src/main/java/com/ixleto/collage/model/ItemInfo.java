/*
 * A plain mutable holder: the photo is a public field that callers read and write directly, while
 * the event name sits behind a getter and setter.
 */
package com.ixleto.collage.model;

/**
 * An item of a tool panel: the photo it stands for (blur backgrounds) and the name analytics
 * logs for it (ratios such as "1:1").
 */
public class ItemInfo {
    public PhotoInfo collageImageEntry;
    private String eventName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
