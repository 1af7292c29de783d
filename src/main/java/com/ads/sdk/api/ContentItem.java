/*
 * Immutable value for one entry of a content page: an id, its position and a type code, all fixed
 * at construction.
 */
package com.ads.sdk.api;

/**
 * One item of a content page.
 */
public class ContentItem {
    private final String id;
    private final int position;
    private final int type;

    public ContentItem(String id, int position, int type) {
        this.id = id;
        this.position = position;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
