/*
 * Holds the image list that NextJsonUtil.parse reads from an images array, keeping its order, e.g.
 * a.jpg then b.jpg.
 */
package com.ld.guns.objects;

import java.util.List;

/**
 * A list of wallpaper image URLs.
 */
public class WallData {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
