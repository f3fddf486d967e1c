/*
 * Holds the gallery picture type. Picture carries only the asset file name, which the grid adapter
 * joins onto its folder's address.
 */
package com.GalneRel.GirlsHairstyleDesigns.Models;

/**
 * Holds the picture type of the galleries.
 */
public class PictureBean {

    /**
     * One gallery picture, named by its asset file name.
     */
    public static class Picture {
        private final String uri;

        public Picture(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
