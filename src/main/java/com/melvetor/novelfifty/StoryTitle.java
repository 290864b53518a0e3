/*
 * Holds one title string, fixed at construction and readable afterwards.
 */
package com.melvetor.novelfifty;

public class StoryTitle {
    private String title;

    public StoryTitle( String title) {

        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
