/*
 * Holds the table and column names that StoryDataBase builds its SQL from; the nested class
 * inherits _ID from BaseColumns, used as the autoincrement key.
 */
package com.melvetor.novelfifty;

import android.provider.BaseColumns;

public final class TableCulomns {


    private TableCulomns() {

    }

    public static class TableCulumns implements BaseColumns
    {
        public static final String TABLE_NAME = "story_content";
        public static final String TITLE_COLUMN = "title";
        public static final String CONTENT_COLUMN = "content";
        public static final String IS_FAVORITE_CULMN = "is_favorite";
    }


}
