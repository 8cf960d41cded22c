/*
 * Holds one media album's id, display name, item count, cover image path and the Album entity it
 * wraps. The constructor sets only id and name, so count stays 0 and album and cover path stay
 * null until their setters run.
 */
package com.ixleto.collage.model;

import com.zhihu.matisse.internal.entity.Album;

import java.util.ArrayList;

public class AlbumEntry {
    private String name;
    private long id;
    private long count;
    private Album album;
    private String coverPath;

    public AlbumEntry(long albumId, String albumName) {
        // allocated but never kept
        new ArrayList<>();
        this.id = albumId;
        this.name = albumName;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Returns 0 unless setCount has been called, because the constructor leaves count unset.
     */
    public long getCount() {
        return count;
    }

    public Album getAlbum() {
        return this.album;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return this.id;
    }

}
