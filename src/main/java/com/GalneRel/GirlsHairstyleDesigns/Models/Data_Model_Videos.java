/*
 * An immutable pair: a playlist entry's display title and the video id that Videos_Items_Adapter
 * appends to the YouTube watch address.
 */
package com.GalneRel.GirlsHairstyleDesigns.Models;

/**
 * One playlist entry: its title as shown and the YouTube id it opens.
 */
public class Data_Model_Videos {
    private final String title;
    private final String videoId;

    public Data_Model_Videos(String title, String videoId) {
        this.title = title;
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
