/*
 * A plain mutable holder with one getter and one setter per field. It has no logic, checks or
 * defaults beyond Java's 0, false and null, so every value is exactly what the last setter stored.
 * Strings may therefore be null until set, and callers must check them before use.
 */
package com.ixleto.collage.model;

/**
 * Describes one collage template: its title, preview and thumbnail images, and the child string
 * that TemplateItem.parseImageTemplate splits into cells.
 */
public class ImageTemplate {
    /**
     * Both ids stay 0 until set; nothing here links id and packageId.
     */
    private long id;
    private long packageId;
    /**
     * A single string; any list format inside it is up to whoever fills it.
     */
    private String languages;
    private String title;
    private String preview;
    private String template;
    /**
     * Kept as the raw string and never parsed or checked here.
     */
    private String child;
    private String thumbnail;
    private String selectedThumbnail;
    /**
     * Plain flag with no link to the two thumbnail fields; choosing between them is left to
     * callers.
     */
    private boolean selected;
    /**
     * An int code whose values are not defined in this class.
     */
    private int showingType;
    /**
     * A long with no unit fixed here.
     */
    private long lastModified;
    /**
     * An int code whose values are not defined here, and no setter checks its range.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSelectedThumbnail() {
        return selectedThumbnail;
    }

    public void setSelectedThumbnail(String selectedThumbnail) {
        this.selectedThumbnail = selectedThumbnail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getShowingType() {
        return showingType;
    }

    public void setShowingType(int showingType) {
        this.showingType = showingType;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
