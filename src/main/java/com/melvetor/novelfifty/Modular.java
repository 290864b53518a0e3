package com.melvetor.novelfifty;

/**
 * One row of a chapter list: the chapter title and its heart icon (a drawable id).
 */
public class Modular {
    private String title;
    /**
     * A drawable resource id, R.drawable.ic_favorite or ic_unfavorite in the tests, not image
     * data.
     */
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
